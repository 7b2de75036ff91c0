package com.zenbevio.androidnotifications;

import android.app.Notification;

import java.util.concurrent.ConcurrentHashMap;

public final class d_2 extends e
{
  public int a;
  public Notification.Builder b;
  public boolean c;
  public boolean d;

  @Override
  public final boolean a(UnityNotificationManager manager, ConcurrentHashMap tasks)
  {
    int i = this.a;
    String str = String.valueOf(i);
    // On failure the ID leaves the task map, the manager is told, and the error is rethrown.
    try
    {
      UnityNotificationManager.j.o(i, this.b, this.c);
    }
    catch (Throwable ex)
    {
      tasks.remove(Integer.valueOf(i));
      manager.c(i);
      manager.d(str);
      throw ex;
    }
    return this.d;
  }
}
