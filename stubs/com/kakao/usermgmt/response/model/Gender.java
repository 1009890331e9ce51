// Stand-in for the Kakao SDK's Gender.
package com.kakao.usermgmt.response.model;

public enum Gender { FEMALE, MALE }
