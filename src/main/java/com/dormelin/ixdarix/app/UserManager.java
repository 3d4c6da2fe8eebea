/*
 * Holds the signed-in user in static fields, loaded from the local UserInfo table and pushed to
 * the account provider and crash reporter. init must run first: it sets userInfoDao and
 * accountUpdater, which logout, saveUser and syncUserToAccount dereference, and it adopts a stored
 * row as currentUser. saveUser and logout keep memory and table in step, while the token and login
 * checks read only currentUser.
 */
package com.dormelin.ixdarix.app;

import android.app.Application;
import android.text.TextUtils;

import com.dormelin.ixdarix.core.designsystem.util.CrashReporter;
import com.dormelin.ixdarix.core.model.user.User;
import com.dormelin.ixdarix.db.UserInfoDao;
import com.dormelin.ixdarix.entity.UserInfo;
import com.dormelin.ixdarix.v7.provider.AccountUpdater;

import dagger.hilt.android.EntryPointAccessors;

import java.util.List;

public class UserManager {



    public static UserInfoDao userInfoDao;


    /**
     * The logged-in user's token, or an empty string when no user is loaded.
     */
    public static String getToken(){
        return currentUser == null || currentUser.getToken() == null ? "" : currentUser.getToken();
    }

    public static UserInfo getCurrentUser() {
        return currentUser;
    }

    public static UserInfo currentUser;
    public static AccountUpdater accountUpdater;

    public static void init(Application application){
        userInfoDao = DatabaseManager.getDaoSession().getUserInfoDao();
        List<UserInfo> users = userInfoDao.queryBuilder().build().list();
        // accountUpdater is set even when no user is stored, so a later saveUser can still sync.
        accountUpdater = EntryPointAccessors.fromApplication(application.getApplicationContext(), AccountUpdater.class);
        if(!users.isEmpty()){
            // Only the first row is used; any further rows are ignored.
            currentUser = users.get(0);
            syncUserToAccount();
        }
    }

    public static boolean isWhesup(){
        // Reads currentUser without a null check, so callers must know a user is loaded;
        // isNameNotSet and hasEnoughCurrency rely on the same thing.
        return getCurrentUser().getWhesup() == 1;
    }
    public static boolean hasToken(){
        return !TextUtils.isEmpty(getToken());
    }

    public static boolean hasEnoughCurrency(int coins) {
        UserInfo userInfo = getCurrentUser();
        String catcoins= userInfo.getCatcoins();
        int fishes = userInfo.getDriedFish();
        // Catcoins are converted to fish at the exchange volume and added to dried fish. For
        // example, 2 catcoins at volume 10 plus 5 fish gives 25, which is enough for a cost of 25.
        // Integer.parseInt throws on a non-numeric catcoins string.
        return Integer.parseInt(catcoins)* PromptMessageManager.getCatcoinsFishesExchangeVolume()+fishes>=coins;
    }


    /**
     * True for a logged-in user whose account is an augur's (altrologer flag 1).
     */
    public static boolean isAugur(){
        return isLoggedIn() && currentUser.getAltrologer() == 1;
    }

    public static boolean isLoggedIn(){
        return currentUser != null && !TextUtils.isEmpty(currentUser.getToken());
    }


    public static boolean isCurrentUser (String accid){
        // Compares the id as decimal text with accid, so accid "42" matches id 42.
        return isLoggedIn() && getCurrentUser()!=null && TextUtils.equals(String.valueOf(getCurrentUser().getId()),accid);
    }

    public static boolean isNameNotSet(){
        return isDefaultName(getCurrentUser().getName());
    }
    public static boolean isDefaultName(String name){
        // Matches either of two fixed placeholder names; any other string, including null, counts
        // as a real name.
        return "未设置".equals(name) || "请点击设置".equals(name);
    }


    public static void logout(){
        currentUser =null;
        // Clearing the table means the next init finds no user and leaves currentUser null.
        userInfoDao.deleteAll();
        CrashReporter.INSTANCE.setUserId(null);
    }

    public static void saveUser(UserInfo userInfo) {
        currentUser =userInfo;
        userInfoDao.insertOrReplace(userInfo);
        // Sync runs after the row is written, so the account provider sees the same user that was
        // saved.
        syncUserToAccount();
    }

    public static void syncUserToAccount() {
        User account = new User(String.valueOf(currentUser.getId()), currentUser.getWallet(), currentUser.getAlipayWallet(),
                currentUser.getWechatWallet(), currentUser.getCatcoins());
        accountUpdater.getAccountProvider().updateUser(account);
        // Tags crash reports with this user id; logout clears the tag by passing null.
        CrashReporter.INSTANCE.setUserId(account.getId());
    }
}
