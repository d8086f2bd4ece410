/*
 * Runs independent root checks on the device and collects every finding in one static
 * CheckRootInfo report. Building an engine replaces that report, so each engine starts from a
 * fresh bean and its checks may then run in any order. Apps are looked up through the package
 * manager, binaries by file existence in fixed folders, the mount table and `which` through shell
 * commands, and properties through reflection. Every positive check goes through found(), the
 * single place that raises the rooted flag.
 */
package com.bridalix.rootsdk.api;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.bridalix.rootsdk.bean.CheckRootInfo;
import com.bridalix.rootsdk.utils.LG;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The root checks behind CheckRootTask. Each check returns whether it found something and writes
 * what it found into mRootBean; a check that finds something also marks the bean rooted, except
 * isSelinuxFlagInEnabled. A check that cannot read finds nothing and never throws.
 */
public class IJMRootCheckEngine {
    private static final String TAG = "IJMRootCheckEngine";

    /**
     * The folders searched for su and busybox, here and by RootUtil.
     */
    public static final String[] SU_PATHS = {"/sbin/", "/system/bin/", "/system/xbin/", "/su/bin/",
            "/data/local/", "/data/local/bin/", "/data/local/xbin/", "/system/sd/xbin/",
            "/system/bin/failsafe/", "/system/bin/.ext/", "/system/usr/we-need-root/", "/data/",
            "/cache/", "/dev/"};

    private static final String[] KNOWN_ROOT_APPS = {"com.topjohnwu.magisk", "eu.chainfire.supersu",
            "com.noshufou.android.su", "com.noshufou.android.su.elite", "com.koushikdutta.superuser",
            "com.thirdparty.superuser", "com.yellowes.su", "com.kingroot.kinguser", "com.kingo.root",
            "com.smedialink.oneclickroot", "com.zhiqupk.root.global", "com.alephzain.framaroot"};

    private static final String[] DANGEROUS_APPS = {"com.koushikdutta.rommanager",
            "com.koushikdutta.rommanager.license", "com.dimonvideo.luckypatcher",
            "com.chelpus.lackypatch", "com.chelpus.luckypatcher", "com.ramdroid.appquarantine",
            "com.ramdroid.appquarantinepro", "com.android.vending.billing.InAppBillingService.COIN",
            "com.android.vending.billing.InAppBillingService.LUCK", "cc.madkite.freedom",
            "com.blackmartalpha", "org.blackmart.market"};

    private static final String[] ROOT_CLOAKING_APPS = {"com.devadvance.rootcloak",
            "com.devadvance.rootcloakplus", "de.robv.android.xposed.installer", "com.saurik.substrate",
            "com.zachspong.temprootremovejb", "com.amphoras.hidemyroot",
            "com.amphoras.hidemyrootadfree", "com.formyhm.hideroot", "com.formyhm.hiderootPremium"};

    /**
     * Compared against whole mount points only, so /system_ext or /etc/hosts never match /system
     * or /etc.
     */
    private static final String[] RW_PATHS = {"/system", "/system/bin", "/system/sbin", "/system/xbin",
            "/vendor/bin", "/sbin", "/etc"};

    /**
     * Property and the value that makes it dangerous.
     */
    private static final String[][] DANGEROUS_PROPS = {{"ro.debuggable", "1"}, {"ro.secure", "0"}};

    /**
     * Static and shared by all engines: the newest constructor's bean is the one every check
     * writes to and the one callers and tests read back.
     */
    public static CheckRootInfo mRootBean;

    private Context mContext;

    public IJMRootCheckEngine(Context context) {
        mContext = context;
        // A new bean per engine keeps lists and the rooted flag from an earlier engine from
        // leaking into this run.
        mRootBean = new CheckRootInfo();
    }

    public boolean detectRootManagementApps() {
        // Packages come back in array order, and any hit marks the bean rooted.
        mRootBean.setKnownRootAppsPackages(findInstalled(KNOWN_ROOT_APPS));
        return found(!mRootBean.getKnownRootAppsPackages().isEmpty());
    }

    public boolean detectPotentiallyDangerousApps() {
        mRootBean.setDangerousAppsPackages(findInstalled(DANGEROUS_APPS));
        return found(!mRootBean.getDangerousAppsPackages().isEmpty());
    }

    public boolean detectRootCloakingApps() {
        mRootBean.setRootCloakingPackages(findInstalled(ROOT_CLOAKING_APPS));
        return found(!mRootBean.getRootCloakingPackages().isEmpty());
    }

    public boolean detectTestKeys() {
        String tags = Build.TAGS;
        mRootBean.setTestKeyValues(tags);
        // Build.TAGS can be null, which counts as no test keys; a substring match means
        // "release-keys,test-keys" also counts.
        mRootBean.setTestKey(tags != null && tags.contains("test-keys"));
        return found(mRootBean.isTestKey());
    }

    public boolean checkForSuBinary() {
        mRootBean.setSuPaths(findInFolders("su"));
        // Only ever raises existSU, so a positive result from checkSuExists survives a later run
        // of this check that finds no su file.
        if (!mRootBean.getSuPaths().isEmpty()) {
            mRootBean.setExistSU(true);
        }
        return found(!mRootBean.getSuPaths().isEmpty());
    }

    public boolean checkForBusyBoxBinary() {
        mRootBean.setBusyBoxPaths(findInFolders("busybox"));
        // Unlike the su check, this sets existBusyBox both ways.
        mRootBean.setExistBusyBox(!mRootBean.getBusyBoxPaths().isEmpty());
        return found(mRootBean.isExistBusyBox());
    }

    public boolean checkSuExists() {
        // Any output line counts as found; if the command cannot run, exec returns no lines and
        // the check reports false.
        boolean exists = !exec("which su").isEmpty();
        if (exists) {
            mRootBean.setExistSU(true);
        }
        return found(exists);
    }

    /**
     * Reads the mount table in either form that mount prints: "dev on /path type fs (opts)" or
     * "dev /path fs opts ...".
     */
    public boolean checkForRWPaths() {
        List<String> paths = new ArrayList<String>();
        for (String line : exec("mount")) {
            String[] args = line.trim().split("\\s+");
            String mountPoint;
            String options;
            // For "/dev/block/dm-0 on /system type ext4 (rw,seclabel)", this gives mountPoint
            // "/system" and options "rw,seclabel" once the parentheses are stripped.
            if (args.length >= 6 && "on".equals(args[1]) && "type".equals(args[3])) {
                mountPoint = args[2];
                options = args[5].replace("(", "").replace(")", "");
            } else if (args.length >= 4) {
                mountPoint = args[1];
                options = args[3];
            } else {
                continue;
            }
            // "rw" must be a whole comma-separated option, and a mount point listed twice is kept
            // once, in the order mount prints it.
            if (Arrays.asList(RW_PATHS).contains(mountPoint) && !paths.contains(mountPoint)
                    && Arrays.asList(options.split(",")).contains("rw")) {
                paths.add(mountPoint);
            }
        }
        mRootBean.setThatShouldNotBeWrtiable(paths);
        return found(!paths.isEmpty());
    }

    public boolean checkForDangerousProps() {
        List<String> props = new ArrayList<String>();
        for (String[] prop : DANGEROUS_PROPS) {
            // getProp returns "" on failure, which never equals "1" or "0", so an unreadable
            // property is not reported; a hit is recorded as e.g. "ro.debuggable=1".
            if (prop[1].equals(getProp(prop[0]))) {
                props.add(prop[0] + "=" + prop[1]);
            }
        }
        mRootBean.setDangerousProps(props);
        return found(!props.isEmpty());
    }

    /**
     * No sign of root, so it leaves the bean's isRooted alone.
     */
    public boolean isSelinuxFlagInEnabled() {
        mRootBean.setSelinux(getProp("ro.build.selinux"));
        // Only the exact value "1" counts as enabled; an unreadable property ("") gives false.
        mRootBean.setSelinuxFlagInEnabled("1".equals(mRootBean.getSelinux()));
        return mRootBean.isSelinuxFlagInEnabled();
    }

    /**
     * Static because it writes the static bean; it only ever sets rooted to true, so one positive
     * check keeps the bean rooted for the rest of that engine's run.
     */
    private static boolean found(boolean found) {
        if (found) {
            mRootBean.setRooted(true);
        }
        return found;
    }

    private List<String> findInstalled(String[] packageNames) {
        List<String> installed = new ArrayList<String>();
        PackageManager pm = mContext.getPackageManager();
        for (String packageName : packageNames) {
            try {
                // Absent packages make getPackageInfo throw; any exception is taken as not
                // installed.
                pm.getPackageInfo(packageName, 0);
                installed.add(packageName);
            } catch (Exception e) {
                // not installed
            }
        }
        return installed;
    }

    /**
     * The files with this name in the SU_PATHS folders.
     */
    public static List<String> findInFolders(String fileName) {
        List<String> paths = new ArrayList<String>();
        for (String folder : SU_PATHS) {
            // Every folder ends in "/", so the concatenation gives e.g. "/system/xbin/su"; only
            // existence is tested, not whether the file can run.
            if (new File(folder + fileName).exists()) {
                paths.add(folder + fileName);
            }
        }
        return paths;
    }

    /**
     * The lines that a command prints; none when it cannot run.
     */
    private static List<String> exec(String command) {
        List<String> lines = new ArrayList<String>();
        Process process = null;
        try {
            // The command is split on whitespace and run without a shell, so the program is found
            // through PATH; only standard output is read.
            process = Runtime.getRuntime().exec(command);
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                lines.add(line);
            }
        } catch (Exception e) {
            LG.w(TAG, "cannot run " + command, e);
        } finally {
            if (process != null) {
                // Destroyed whether reading succeeded or failed, so no child process outlives the
                // call.
                process.destroy();
            }
        }
        return lines;
    }

    /**
     * android.os.SystemProperties is hidden from the public SDK, so it is read by reflection; "" when
     * it cannot be read.
     */
    private static String getProp(String key) {
        try {
            // get(String) is a static method, hence invoke with a null target.
            Object value = Class.forName("android.os.SystemProperties")
                    .getMethod("get", String.class).invoke(null, key);
            return value == null ? "" : value.toString();
        } catch (Exception e) {
            LG.w(TAG, "cannot read " + key, e);
            return "";
        }
    }
}
