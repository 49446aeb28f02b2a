/*
 * Gathers app and device details. These are a Base64 SHA digest of the app's signing certificate,
 * the ads flag, a fixed app-version query fragment, the Android ID, and a JSON array of installed
 * non-system package names. To list packages it first asks PackageManager and, if that throws,
 * falls back to parsing the output of the pm shell command.
 */
package indian.education.system.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.provider.Settings;
import android.util.Base64;

import indian.education.system.MyApplication;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class SecurityUtils {
    private static String TAG = "SecurityUtils";

    public static String getSecurityCode(Context context) {
        String KEY_HASH_CODE = null;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(),
                    PackageManager.GET_SIGNATURES
            );
            // Each signature overwrites the result, so with several signers the last one's digest
            // is returned. The result stays null when the package lookup or digest creation fails.
            for (Signature signature : info.signatures) {
                MessageDigest messageDigest;
                messageDigest = MessageDigest.getInstance("SHA");
                messageDigest.update(signature.toByteArray());
                // NO_WRAP keeps the Base64 text on one line with no trailing newline.
                KEY_HASH_CODE = Base64.encodeToString(messageDigest.digest(), Base64.NO_WRAP);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e("printHashKey", "SHA-1 generation: the key count not be generated: NameNotFoundException thrown");
        } catch (NoSuchAlgorithmException e) {
            Logger.e("printHashKey", "SHA-1 generation: the key count not be generated: NoSuchAlgorithmException thrown");
        }
        Logger.e(TAG, "keyHash : " + KEY_HASH_CODE);
        return KEY_HASH_CODE;
    }

    public static boolean isAdsEnable() {
        return MyApplication.IS_ADS_ENABLED;
    }

    public static String addAppVerToUrl() {
        return "&app_ver=140";
    }

    public static String getDeviceId() {
        // Needs the application object to exist, since the content resolver comes from
        // MyApplication.get().
        return Settings.Secure.getString(MyApplication.get().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String installedApps() {
        List<String> mList = new ArrayList<>();
        final List<PackageInfo> packinfos;
        packinfos = getInstalledPackages(MyApplication.get(), 0);
        for (int i = 0; i < packinfos.size(); i++) {
            // Packages flagged FLAG_SYSTEM are skipped. Only package names go into the result; the
            // labels are just logged.
            final PackageInfo pak = packinfos.get(i);
            //skip system apps
            if ((pak.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                //get name of installed apk
                final String appName = pak.applicationInfo.loadLabel(MyApplication.get().getPackageManager()).toString();
                final String packageName = pak.applicationInfo.packageName;
                Logger.e("App Name : " + i, "" + appName + ", (" + packageName + ")");
                mList.add(pak.applicationInfo.packageName);
            }
        }
        // With no matching packages this returns the string "[]".
        JSONArray jsonArray = new JSONArray(mList);
        return jsonArray.toString();
    }

    private static List<PackageInfo> getInstalledPackages(Context context, int flags)
    {
        PackageManager pm = context.getPackageManager();
        try
        {
            // installedApps passes flags 0, so only basic package info is requested.
            return pm.getInstalledPackages(flags);
        }
        catch (Exception ex)
        {
            List<PackageInfo> retour = new ArrayList<>();
            Process process = null;
            BufferedReader reader = null;
            String line;
            int indexOf;
            try
            {
                // Fallback when PackageManager throws: each output line is cut after its first
                // colon and the rest is looked up as a package name. A line without a colon is
                // used whole, since indexOf then gives -1.
                process = Runtime.getRuntime().exec("pm list packages");

                reader = new BufferedReader(new InputStreamReader(process.getInputStream()));

                while ((line = reader.readLine()) != null)
                {
                    indexOf = line.indexOf(':');
                    // Any failure, such as an unknown package, stops the loop, and the packages
                    // collected so far are still returned.
                    retour.add(pm.getPackageInfo(line.substring(indexOf + 1), flags));
                }

                // Waits for the command to exit after its output has been fully read.
                process.waitFor(); // If all has fetched
            }
            catch (Exception ex2)
            {
                ex2.printStackTrace();
            }
            finally
            {
                // The reader and the process are released here whether the read succeeded or not.
                if (reader != null)
                {
                    try
                    {
                        reader.close();
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                }
                if (process != null)
                {
                    process.destroy();
                }
            }
            return retour;
        }
    }
}
