/*
 * Tracks service bindings made through bind, so that unbind can find and forget them later, and
 * shares one tracker through getInstance. bind turns away packages flagged as stopped, records the
 * ServiceConnection in connections (unless it is a z0_2), and then binds, using the Executor
 * overload on API 29 and above when one is given. If binding returns false or throws, the record
 * is removed again. unbind stops a recorded connection and always drops its record. A z0_2 or
 * unrecorded connection is unbound directly, and three exception types from unbindService are
 * swallowed on both paths.
 */
package app.connection;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;


import java.util.Objects;
import b5.z0_2;

import app.packages.PackageInfoHelper;

import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public final class ConnectionTracker
{
  /**
   * Guards only the creation of instance in getInstance.
   */
  public static final Object lock = new Object();
  /**
   * Volatile, so a thread that sees a non-null value in the unlocked first check also sees a fully
   * built object.
   */
  public static volatile ConnectionTracker instance;
  /**
   * Maps each recorded connection to itself; bind adds entries and unbind or a failed bind removes
   * them.
   */
  public final ConcurrentHashMap connections = new ConcurrentHashMap();

  public final void unbind(Context paramContext, ServiceConnection paramServiceConnection) {
    // bind never records a z0_2, so those connections skip the lookup and take the direct path
    // below.
    if (!(paramServiceConnection instanceof z0_2) && this.connections.containsKey(paramServiceConnection))
    {
      try
      {
        ServiceConnection localServiceConnection = (ServiceConnection)this.connections.get(paramServiceConnection);
        try {
          // Unbinding a connection the system no longer holds throws IllegalArgumentException; it
          // is ignored so unbind never fails for the caller.
          paramContext.unbindService(localServiceConnection);
        }
        catch (IllegalArgumentException|IllegalStateException|NoSuchElementException localIllegalArgumentException)
        {
        }
      }
      finally
      {
        // Runs even if unbindService throws something uncaught, so the map never keeps an entry
        // for a connection that was asked to unbind.
        this.connections.remove(paramServiceConnection);
      }
      return;
    }
    try {
      paramContext.unbindService(paramServiceConnection);
    }
    catch (IllegalArgumentException|IllegalStateException|NoSuchElementException localIllegalArgumentException)
    {
    }
  }

  /**
   * Returns false for a stopped package or when bindService reports failure; paramString is used
   * only in the duplicate-binding log message.
   */
  public final boolean bind(Context paramContext, String paramString, Intent paramIntent, ServiceConnection paramServiceConnection, int paramInt, Executor paramExecutor) {
    ComponentName localComponentName = paramIntent.getComponent();
    // An intent without an explicit component skips the stopped-package check entirely.
    if (localComponentName != null)
    {
      String str1 = localComponentName.getPackageName();
      "com.google.android.gms".equals(str1);

      // An unknown package is not refused here; bindService gets to decide.
      try {
        // 0x200000 marks a package in the stopped state
        if ((new PackageInfoHelper(paramContext).getApplicationInfo2(str1, 0).flags & 0x200000) != 0) {
          Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
          return false;
        }
      }
      catch (PackageManager.NameNotFoundException localNameNotFoundException)
      {
      }

    }

    boolean bool = paramServiceConnection instanceof z0_2;
    boolean bool1;
    if (!bool)
    {
      ConcurrentHashMap localConcurrentHashMap = this.connections;
      // Every value is stored as its own key, so the returned value differs by identity only when
      // an equal but distinct connection was already recorded; rebinding the same object logs
      // nothing.
      ServiceConnection localServiceConnection = (ServiceConnection)localConcurrentHashMap.putIfAbsent(paramServiceConnection, paramServiceConnection);
      if ((localServiceConnection != null) && (paramServiceConnection != localServiceConnection))
      {
        String str2 = String.format("Duplicate binding with the same ServiceConnection: %s, %s, %s.", new Object[] { paramServiceConnection, paramString, paramIntent.getAction() });

        Log.w("ConnectionTracker", str2);
      }

      if (paramExecutor == null) {
        paramExecutor = null;
      }
      try
      {
        // bind through the executor on API 29 and above when one is given
        if (Build.VERSION.SDK_INT >= 29 && paramExecutor != null) {
          bool1 = paramContext.bindService(paramIntent, paramInt, paramExecutor, paramServiceConnection);
        } else {
          bool1 = paramContext.bindService(paramIntent, paramServiceConnection, paramInt);
        }
      }
      catch (Throwable localThrowable)
      {
        // The two-argument remove deletes the entry only while it still maps to this connection;
        // rethrowing hands the original failure to the caller.
        localConcurrentHashMap.remove(paramServiceConnection, paramServiceConnection);
        throw localThrowable;
      }
      // A refused bind is forgotten, so a later unbind of this connection goes the direct path.
      if (!bool1) {
        localConcurrentHashMap.remove(paramServiceConnection, paramServiceConnection);
        return false;
      }
    }
    else
    {
      // z0_2 connections bind the same way but are never recorded in connections.
      if (paramExecutor == null) {
        paramExecutor = null;
      }
      if (Build.VERSION.SDK_INT >= 29 && paramExecutor != null) {
        bool1 = paramContext.bindService(paramIntent, paramInt, paramExecutor, paramServiceConnection);
      } else {
        bool1 = paramContext.bindService(paramIntent, paramServiceConnection, paramInt);
      }
    }
    return bool1;
  }

  /**
   * Double-checked locking: the lock is taken only while instance is still null, and the inner
   * check stops two threads from both creating one.
   */
  public static ConnectionTracker getInstance()
  {
    if (instance == null) {
      synchronized (lock)
      {
        if (instance == null)
          instance = new ConnectionTracker();
      }
    }
    ConnectionTracker localConnectionTracker = instance;
    Objects.requireNonNull(localConnectionTracker);
    return localConnectionTracker;
  }
}
