/*
 * A polling loop on a main-thread Handler: onCreate posts run, and each run posts itself again 500
 * ms later until locking is off or the service is destroyed. Each poll reads the front package
 * and, for a locked one, opens the lock flow once, then stays quiet through suppressed until one
 * of this app's own screens comes up. A right PIN in LockActivity calls allow, which lets that
 * package pass while it stays in front. Both flags are static so the screens can set them without
 * holding the service.
 */
package com.Qualezo.Security.applock;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import com.Qualezo.Security.applock.screen.ForceCloseActivity;
import com.Qualezo.Security.applock.screen.LockActivity;

import java.util.List;

/**
 * While locking is on, polls the front app and raises the lock flow for a locked app that no right
 * PIN has let through.
 */
public class LockService
  extends Service
  implements Runnable
{
  /**
   * Set when a screen is raised, and cleared only when this app's package is seen in front.
   */
  private static boolean suppressed;
  private static String allowedPackage;
  /**
   * Created in onCreate's thread, the main thread, so run always executes there.
   */
  private final Handler handler = new Handler();
  
  /**
   * Keeps the service from raising a screen again until one of this app's screens is in front.
   */
  public static void suppress()
  {
    suppressed = true;
  }
  
  /**
   * Lets the package through until another app comes to the front.
   */
  public static void allow(String packageName)
  {
    allowedPackage = packageName;
  }
  
  public static void showLockFlow(Context context, String packageName, boolean allowFake)
  {
    Class screen = LockActivity.class;
    if ((allowFake) && (FakeErrorSetting.getInstance().isFakeEnabled())) {
      screen = ForceCloseActivity.class;
    }
    Intent intent = new Intent(context, screen);
    intent.putExtra("package", packageName);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }
  
  @Override
  public IBinder onBind(Intent intent)
  {
    // Null: the service is only started, never bound.
    return null;
  }
  
  @Override
  public void onCreate()
  {
    super.onCreate();
    this.handler.post(this);
  }
  
  @Override
  public void onDestroy()
  {
    this.handler.removeCallbacks(this);
    super.onDestroy();
  }
  
  @Override
  public final void run()
  {
    // Checked on every poll, so turning locking off ends the loop even if stopService was never
    // called.
    if (!LockMonitor.getInstance().isLockEnabled())
    {
      stopSelf();
      return;
    }
    String front = frontPackage();
    if (front.equals(getPackageName()))
    {
      // Seeing the lock or fake screen in front arms the service again for the next locked app.
      suppressed = false;
    }
    else
    {
      // Any other front package ends the allowance, so leaving the unlocked app and coming back
      // asks for the PIN again.
      if (!front.equals(allowedPackage)) {
        allowedPackage = null;
      }
      if ((!suppressed) && (allowedPackage == null) && (Prefs.getLockedApps().contains(front)))
      {
        suppress();
        // allowFake is true here, so the fake error screen comes first whenever that setting is
        // on.
        showLockFlow(this, front, true);
      }
    }
    // Posted again only after the work is done, so polls never overlap and run about twice a
    // second.
    this.handler.postDelayed(this, 500L);
  }
  
  /**
   * The front app as ForegroundCheckRunnable reads the one below it: the top task before SDK 21,
   * the first running process from 21.
   */
  private String frontPackage()
  {
    ActivityManager activityManager = (ActivityManager)getSystemService(Context.ACTIVITY_SERVICE);
    if (Build.VERSION.SDK_INT < 21)
    {
      List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
      return tasks.isEmpty() ? "" : tasks.get(0).topActivity.getPackageName();
    }
    List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
    // From SDK 21 the result depends on the order getRunningAppProcesses returns; the first
    // entry's first package is taken as the front app.
    return processes.isEmpty() ? "" : processes.get(0).pkgList[0];
  }
}
