/*
 * Holds app-wide constants: the API base address, result codes, credential fields, key names, web
 * page addresses, a millisecond unit and five numbered int constants.
 */
package com.bradatia.vedantadaily.common;

public class Constant {
    public static final String BASE_URL = "https://api.example/api/";

    public static final int SUCCESS = 1;
    public static final int FAILURE = 0;
    public static final String USER_NAME = "YOUR_USER_NAME";
    public static final String AUTH_TOKEN = "YOUR_AUTH_TOKEN";


    /**
     * Plain key names follow. Each one must stay unchanged wherever data saved or sent under it is
     * read back, since a renamed string no longer finds the old entry.
     */
    public static final String URI_SRT_EXTRA = "URI_SRT_EXTRA";
    public static final String URI_LIST_EXTRA = "uri_list";

    public  static  final String VIDEO_TYPE_ID ="VIDEO_TYPE_ID";

    public  static  final String PUSH_NOTIFICATION ="PUSH_NOTIFICATION";

    public static final String TAG_ENGLISH = "ENGLISH";
    public static final String TAG_HINDI = "HINDI";

    public static final String NEWS_VIEWED_PREV = "NEWS_VIEWED_PREV";
    public static final String NEWS_VIEWED_CURRENT = "NEWS_VIEWED_CURRENT";
    public static final String VIEWED_VIDEO = "ViewedVideo";
    public static final String VIEWED_VIDEO_TYPE ="ViewedVideoType";
    public static final String HOW_TO_USE = "HOW_TO_USE";
    public static final String VERSION = "VERSION_ANDROID";
    public static final String INSTRUCTION_VIEWED = "INSTRUCTION_VIEWED";
    public static final String AUTOPLAY = "Autoplay";
    public static final String PURPOSE = "PURPOSE";
    public static final String FROM = "from";
    public static final String VIDEO_POSITION = "VIDEO_POSITION";


    /**
     * Fixed web page addresses; WHICH and WHICH_URL among them are key names, not addresses.
     */
    public static final String HOW_TO_USE_URL = "https://mission.example/vedanta-hwtue/mobile";
    public static final String PURPOSE_URL = "https://mission.example/vedanta-proe/mobile";
    public static final String WHICH = "WHICH";
    public static final String WHICH_URL = "WHICH_URL";
    public static final String PRIVACY_POLICY_URL = "https://mission.example/policy/mobile/vedanta";
    public static final String ABOUT = "https://mission.example/about/mobile/vedanta";
    public static final String DONATE = "https://mission.example/donation/mobile/vedanta";
    public static final String CONTACT_US = "https://mission.example/contactus/mobile/vedanta";
    public static final String VIDEO_URL_LIST = "VIDEO_URL_LIST";
    public static final String VIDEO_NUMBER = "videoNumber";
    public static final String VIDEO_FROM_PUSH = "video_from_push";

    /**
     * ONE_SECOND is in milliseconds, 1000, and Utils.showMessage uses it as the snackbar duration.
     */
    public static final int SUBSITE_ID = 51;
    public static final int ONE_SECOND = 1000;

    /**
     * Five distinct int ids from 1 to 5. Code that compares against them depends on these exact
     * values, so renumbering changes which constant a stored or received id matches.
     */
    public static final int LOGIC_OF_SPIRITUALITY = 1;
    public static final int SADHANA_PANCHAKAM = 2;
    public static final int ATMA_BODHA = 3;
    public static final int MEDITATION = 4;
    public static final int JOURNEY_OF_THE_MASTER = 5;


    /**
     * Another key name rather than an address: its value is its own name.
     */
    public static final String CLOUD_FRONT_URL = "CLOUD_FRONT_URL";

}
