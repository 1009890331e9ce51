// Stand-in for the Kakao SDK's UserAccount.
package com.kakao.usermgmt.response.model;

public class UserAccount {
    private final String email;
    private final String birthday;
    private final Gender gender;

    public UserAccount(String email, String birthday, Gender gender) {
        this.email = email;
        this.birthday = birthday;
        this.gender = gender;
    }

    public String getEmail() {
        return email;
    }

    public String getBirthday() {
        return birthday;
    }

    public Gender getGender() {
        return gender;
    }
}
