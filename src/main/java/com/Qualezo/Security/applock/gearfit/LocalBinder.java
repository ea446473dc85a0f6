/*
 * Binder handed out by MyService.onBind; it keeps no reference to the service and adds no methods.
 */
package com.Qualezo.Security.applock.gearfit;

import android.os.Binder;

public final class LocalBinder
  extends Binder
{
  public LocalBinder(MyService service) {}
}
