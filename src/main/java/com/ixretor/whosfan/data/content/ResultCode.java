package com.ixretor.whosfan.data.content;

import f.f.d.y.c;

/**
 * Shares its name with the ResultCode interface in the data package.
 */
public class ResultCode {
    @c("result")
    public String result = "";
}
