package com.talvira.models.users;

/**
 * The server's answer for a user's profile: {"user": {...}}.
 */
public class UserInfoModel {

    public User user = new User();
}
