/*
 * Defers a no-argument call until invoke, holding up to three captured arguments and an opcode
 * that picks the action. Cases 0 to 3 cast the captured values, forward them to static helpers and
 * return the helpers' results. Case 4 builds a list of providers, and any other opcode hands a
 * context and a string to a handler. Wrong argument types fail with ClassCastException only when
 * invoke runs.
 */
package ads.bridge

import android.content.Context
import collections.ListUtils
import com.google.protobuf.Internal
import com.inmobi.media.M0
import com.inmobi.media.Ng
import com.inmobi.media.Wl
import com.velsavio.madsandroidsdk.base.MediationAdInfo
import com.velsavio.madsandroidsdk.base.Reward
import com.velsavio.madsandroidsdk.base.adHandler.RewardedVideosAdHandler
import com.moloco.sdk.i2_2
import com.moloco.sdk.internal.MolocoLogger
import functions.Supplier
import handlers.ContextStringHandler
import kotlinx.coroutines.internal.ContextScope
import org.xmlpull.v1.XmlPullParser
import scopes.ScopeHolder

/**
 * No-argument task whose behaviour is selected by [opcode].
 */
class TaskDispatcher(val arg0: Any?, val arg1: Any?, val arg2: Any?, val opcode: Int) : Supplier {
  override fun invoke(): Any? {
             val kind = opcode
             when (kind) {
               0 -> {
                 val xmlPullParser = arg0
                 val wl = arg1
                 // Cases 0 and 1 call helpers with the same name and differ only in the type of
                 // the third argument, which selects the overload.
                 return Wl.a(xmlPullParser as XmlPullParser, wl as Wl, arg2 as ArrayList<*>)
               }
               1 -> {
                 val xmlPullParser2 = arg0
                 val wl2 = arg1
                 return Wl.a(xmlPullParser2 as XmlPullParser, wl2 as Wl, arg2 as kotlin.jvm.internal.i0)
               }
               2 -> {
                 return com.inmobi.media.e.a(arg0 as Supplier, arg1 as M0, arg2 as Ng)
               }
               3 -> {
                 return RewardedVideosAdHandler.a(arg0 as MediationAdInfo, arg1 as Reward, arg2 as String)
               }
               4 -> {
                 val listAdapter = arg0 as Internal.ListAdapter<*, *>
                 val context = arg1 as Context
                 // The scope is read from the holder and cast to ContextScope; each provider
                 // receives this scope and the context.
                 val contextScope = (arg2 as ScopeHolder).scope as ContextScope
                 val arrayList = ArrayList<Any>()
                 // Providers are added in a fixed order, MAX first, and the list is empty when
                 // neither value is present.
                 if (listAdapter.contains(i2_2.MAX)) {
                   MolocoLogger.info("IlrdService", "Adding AppLovin as ILRD provider")
                   arrayList.add(com.moloco.sdk.internal.ilrd.provider.c(context, contextScope))
                 }
                 if (listAdapter.contains(i2_2.LEVEL_PLAY)) {
                   MolocoLogger.info("IlrdService", "Adding IronSource as ILRD provider")
                   arrayList.add(com.moloco.sdk.internal.ilrd.provider.f(context, contextScope))
                 }
                 return ListUtils.toList(arrayList)
               }
               else -> {
                 (arg0 as ContextStringHandler).handle(arg1 as Context, arg2 as String)
                 // The handler's result is discarded and Unit is returned.
                 return Unit
               }
             }
           }

}
