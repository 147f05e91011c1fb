/*
 * Produces lowercase hexadecimal MD5 digests of strings and files, and repeated digests of a
 * string. Each method returns an empty string for empty input. The string and file versions also
 * print the stack trace and return an empty string when hashing fails before any hex is built.
 */
package com.cyvolia.corelib.utils;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {

    /**
     * md5加密
     */
    public static String md5(String strSource) {
        // Null and empty input both return an empty string rather than a digest.
        if (TextUtils.isEmpty(strSource)){
            return "";
        }
        String ret = "";
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");

            // getBytes uses the platform default charset, so non-ASCII text is hashed in that
            // encoding.
            byte[] bytes = digest.digest(strSource.getBytes());
            for (byte b : bytes) {
                // Masking with 0xff maps a negative byte into 0..255, e.g. -1 becomes 255 and
                // prints ff. A value below 16 such as 10 prints the single digit a and is padded
                // to 0a, so 16 digest bytes always give 32 characters.
                String s = Integer.toHexString(b & 0xff);
                if (s.length() == 1) {
                    s = "0" + s;
                }
                ret += s;
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 获取文件MD5值
     *
     * @param file File
     * @return 文件MD5值
     */
    public static String md5(File file) {
        // A null file, a directory or a missing path returns an empty string.
        if (file == null || !file.isFile() || !file.exists()) {
            return "";
        }
        String strMD5 = "";
        FileInputStream in = null;

        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            // Streams the file in 8 KB chunks, so memory use does not grow with file size; only
            // the len bytes actually read are fed to the digest.
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            byte[] bytes = digest.digest();
            for (byte b : bytes) {
                String tempStr = Integer.toHexString(b & 0xff);
                if (tempStr.length() == 1) {
                    tempStr = "0" + tempStr;
                }
                strMD5 += tempStr;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return strMD5;
    }


    /**
     * 对strSource进行多次md5加密
     * @param times 控制加密次数
     */
    public static String md5(String strSource, int times) {
        if (TextUtils.isEmpty(strSource)){
            return "";
        }
        String md5 = md5(strSource);
        // Hashes times rounds in total: one before the loop, times-1 inside it. Times of 0 or less
        // still gives 1.
        for (int i = 0; i < times - 1; i++) {
            // Each round hashes the 32-character hex text of the previous round, not the raw
            // digest bytes.
            md5 = md5(md5);
        }
        return md5;
    }
}
