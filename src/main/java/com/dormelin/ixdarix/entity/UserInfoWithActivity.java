package com.dormelin.ixdarix.entity;

/**
 * The user info that the server sends with the invite-share activity state (showActivity).
 */
public class UserInfoWithActivity extends UserInfo {
}
