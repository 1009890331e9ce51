// Stand-in for the LINE SDK's Scope (the scopes the app asks for).
package com.linecorp.linesdk;

public enum Scope { PROFILE, OPENID_CONNECT, OC_EMAIL, OC_BIRTHDATE, OC_GENDER }
