package com.bridalix.rootsdk.api;

import android.content.Context;
import android.os.AsyncTask;

import com.bridalix.rootsdk.bean.CheckRootInfo;
import com.bridalix.rootsdk.utils.LG;
import com.bridalix.rootsdk.utils.RootUtil;

/**
 * AsyncTask that runs the engine's root checks off the main thread and reports the verdict to a
 * listener on the UI thread.
 */
public class CheckRootTask extends AsyncTask<Boolean, Integer, Boolean>
{

    private static final String TAG = "CheckRootTask";
    private Context mContext;
    private OnCheckRootFinishedListener mListener;
    private boolean mIsDepthCheck;
    private CheckRootInfo mCheckRootInfo;

    /**
     * The listener must be non-null, because onPostExecute calls it unconditionally.
     */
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
        // Runs on a worker thread. Any Boolean params passed to execute are ignored.
        IJMRootCheckEngine check = new IJMRootCheckEngine(mContext);
        boolean mIsCheck = false;

        mIsCheck = check.detectRootManagementApps();
        LG.d(TAG, "Root Management Apps " + ((mIsCheck) ? "detected" : "not detected"));

        mIsCheck = check.detectPotentiallyDangerousApps();
        LG.d(TAG, "PotentiallyDangerousApps " + ((mIsCheck) ? "detected" : "not detected"));

        mIsCheck = check.detectTestKeys();
        LG.d(TAG, "TestKeys " + ((mIsCheck) ? "detected" : "not detected"));

        mIsCheck = check.checkForBusyBoxBinary();
        LG.d(TAG, "BusyBoxBinary " + ((mIsCheck) ? "detected" : "not detected"));

        mIsCheck = check.checkForSuBinary();
        LG.d(TAG, "SU Binary " + ((mIsCheck) ? "detected" : "not detected"));

        mIsCheck = check.checkSuExists();
        LG.d(TAG, "2nd SU Binary check " + ((mIsCheck) ? "detected" : "not detected"));

        mIsCheck = check.checkForRWPaths();
        LG.d(TAG, "ForRWPaths " + ((mIsCheck) ? "detected" : "not detected"));

        mIsCheck = check.checkForDangerousProps();
        LG.d(TAG, "DangerousProps " + ((mIsCheck) ? "detected" : "not detected"));

        mIsCheck = check.detectRootCloakingApps();
        LG.d(TAG, "RootCloakingApps " + ((mIsCheck) ? "detected" : "not detected"));

        mIsCheck = check.isSelinuxFlagInEnabled();
        LG.d(TAG, "Selinux Flag Is Enabled " + (mIsCheck ? "true" : "false"));

        /**
         * Bean object that stores all the root risk info for this device.
         */
        mCheckRootInfo = IJMRootCheckEngine.mRootBean;

        // The returned verdict comes from RootUtil alone. The check results above are only logged,
        // each one overwriting mIsCheck.
        return RootUtil.isDeviceRooted();
    }

    @Override
    protected void onPostExecute(Boolean isRooted)
    {
        super.onPostExecute(isRooted);
        mListener.onCheckRootFinished(isRooted);
        // onCheckRootFinished always fires. The detailed info goes out only when the task was
        // built with isCheck true.
        if (mIsDepthCheck)
        {
            mListener.onCheckRootInfo(isRooted, mCheckRootInfo);
        }
    }

}
