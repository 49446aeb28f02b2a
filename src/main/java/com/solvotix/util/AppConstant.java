/*
 * Shared constants: the module name, build switches, result-type codes, and string keys for config
 * values, inputs and bundle data.
 */
package com.solvotix.util;

public interface AppConstant {

    String MODULE_NAME = "result_native_parser";

    boolean IS_TESTING = false;
    boolean IS_PDF_PRINT_V2 = true;

    /**
     * Result-type codes are stored as plain ints with no enum, so callers compare them against
     * these values.
     */
    int RESULT_TYPE_ONLY_NATIVE = 2;
    int RESULT_TYPE_ALL = 1;

    String CLASS_12 = "class_12";

    String MOBILE_VIEW = "mobile_view";

    String HOST_URL = "host_url";
    String HOST_URL_BACKUP = "host_url_backup";

    String ROLL_NUMBER = "roll_number";
    String SECOND_INPUT = "second_input";
    String THIRD_USER_INPUT = "third_user_input";

    String DATA_RESULT = "data_result";

    String DATA = "data";

    String IS_PRINT = "is_print";

    /**
     * DATA_BUNDLE and DATA share the value "data", so both names refer to the same key.
     */
    String DATA_BUNDLE = "data";

    String SUCCESS = "success";

}
