package com.example.baselib.utils.utils;

/**
 * Builds the Authorization header the backend checks: "Bearer <userId>.<timestamp>.<sign>", where
 * sign is the MD5 of "<userId>.<timestamp>.<token><extra>". Logged out (loginFlag 0) it is the
 * anonymous form of Util.getBearerHeader(), "Bearer .<timestamp>.".
 */
public class MD5 {

    public static String getAuthorization(int loginFlag, String userId, String token, String extra) {
        if (loginFlag == 0) {
            return Util.getBearerHeader();
        }
        String timestamp = Util.getSecondTimestamp();
        return "Bearer " + userId + "." + timestamp + "." + Util.md5(userId + "." + timestamp + "." + token + extra);
    }
}
