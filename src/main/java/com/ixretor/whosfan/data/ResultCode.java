/*
 * Numeric result codes matched against the "code" of a BaseResponse result; values group by
 * thousands, such as -2000 to -2002 for database errors and -3000 to -3003 for URL and token
 * errors.
 */
package com.ixretor.whosfan.data;

public interface ResultCode {
    int NONE = -1; //THIS IS NOT RESULT, THIS IS ONLY FOR APPLICATION!!!!!!!

    int SUCCESS = 1;
    int PARAM_ERROR = -1000;
    int PARAM_ERROR_TYPE = -1001;
    int PARAM_ERROR_LENGTH = -1002;

    int DB_ERROR = -2000;
    int DB_ERROR_QUERY = -2001;
    int DB_ERROR_PARSING = -2002;

    int URL_ERROR = -3000;
    int TOKEN_EMPTY = -3001;
    int TOKEN_EXPIRED = -3002;
    int TOKEN_ERROR = -3003;

    int CLOSED_DATA = -5000;

    int UNKNOWN_ERROR = -6000;

    int EXTERAL_API_ERROR = -7000;

    int NEED_UPDATE = -8000;

    int PLAY_ERROR = -4000;

    int PM_ERROR = -9000;
}
