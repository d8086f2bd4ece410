/*
 * Runs a series of root-related checks off the main thread, logs each one's outcome, and hands a
 * rooted verdict to a listener. doInBackground builds a check engine over the stored context,
 * calls its checks in a fixed order, copies the engine's static bean into mCheckRootInfo and
 * returns RootUtil's verdict. onPostExecute then runs on the UI thread, where it passes that
 * verdict to onCheckRootFinished. Only when the constructor's flag is set does it also call
 * onCheckRootInfo.
 */
package com.bridalix.rootsdk.api;

import android.content.Context;
import android.os.AsyncTask;

import com.bridalix.rootsdk.bean.CheckRootInfo;
import com.bridalix.rootsdk.utils.LG;
import com.bridalix.rootsdk.utils.RootUtil;

/**
 * The Boolean arguments given to execute are never read, and no progress is ever published.
 */
public class CheckRootTask extends AsyncTask<Boolean, Integer, Boolean>
{

    private static final String TAG = "CheckRootTask";
    private Context mContext;
    private OnCheckRootFinishedListener mListener;
    private boolean mIsDepthCheck;
    /**
     * Written on the background thread in doInBackground and read in onPostExecute; AsyncTask runs
     * these in that order, so the listener sees the stored value.
     */
    private CheckRootInfo mCheckRootInfo;

    public CheckRootTask(Context context, OnCheckRootFinishedListener listener, boolean isCheck)
    {
        mContext = context;
        mListener = listener;
        mIsDepthCheck = isCheck;
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
    }

    @Override
    protected void onProgressUpdate(Integer ... values)
    {
        super.onProgressUpdate(values);
    }

    @Override
    protected Boolean doInBackground(Boolean ... params)
    {
        // A new engine is built on each run, using the context captured at construction.
        IJMRootCheckEngine check = new IJMRootCheckEngine(mContext);
        boolean detected = false;

        detected = check.detectRootManagementApps();
        LG.d(TAG, "Root Management Apps " + ((detected) ? "detected" : "not detected"));

        detected = check.detectPotentiallyDangerousApps();
        LG.d(TAG, "PotentiallyDangerousApps " + ((detected) ? "detected" : "not detected"));

        detected = check.detectTestKeys();
        LG.d(TAG, "TestKeys " + ((detected) ? "detected" : "not detected"));

        detected = check.checkForBusyBoxBinary();
        LG.d(TAG, "BusyBoxBinary " + ((detected) ? "detected" : "not detected"));

        detected = check.checkForSuBinary();
        LG.d(TAG, "SU Binary " + ((detected) ? "detected" : "not detected"));

        detected = check.checkSuExists();
        LG.d(TAG, "2nd SU Binary check " + ((detected) ? "detected" : "not detected"));

        detected = check.checkForRWPaths();
        LG.d(TAG, "ForRWPaths " + ((detected) ? "detected" : "not detected"));

        detected = check.checkForDangerousProps();
        LG.d(TAG, "DangerousProps " + ((detected) ? "detected" : "not detected"));

        detected = check.detectRootCloakingApps();
        LG.d(TAG, "RootCloakingApps " + ((detected) ? "detected" : "not detected"));

        detected = check.isSelinuxFlagInEnabled();
        LG.d(TAG, "Selinux Flag Is Enabled " + (detected ? "true" : "false"));

        /**
         * Bean object that stores all the root risk info for this device.
         */
        mCheckRootInfo = IJMRootCheckEngine.mRootBean;

        // The returned verdict comes from RootUtil alone. The check results above are only logged,
        // each one overwriting detected.
        return RootUtil.isDeviceRooted();
    }

    @Override
    protected void onPostExecute(Boolean isRooted)
    {
        super.onPostExecute(isRooted);
        // The listener is called without a null check, so constructing the task with a null
        // listener throws here on the UI thread.
        mListener.onCheckRootFinished(isRooted);
        if (mIsDepthCheck)
        {
            mListener.onCheckRootInfo(isRooted, mCheckRootInfo);
        }
    }

}
