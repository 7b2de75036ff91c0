/*
 * Provides one Comparator whose ordering is picked by the integer given to its constructor, so a
 * single class can sort files, layout nodes, cache spans, track descriptions, ranked items and
 * other types. Each call casts both arguments to the type its kind expects, so a comparator must
 * only see elements of that type or the cast throws ClassCastException. Kinds 20 and 24 create
 * fresh SortComparator instances of kinds 23 and 24, so those numbers must keep their meaning. Any
 * kind outside 0 to 27 compares SizedItem weights as floats.
 */
package comparators

import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.text.android.LayoutIntrinsicsKt
import androidx.media3.datasource.cache.CacheSpan
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.extractor.metadata.mp4.SlowMotionData
import com.applovin.impl.e8
import com.applovin.impl.f8_2
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.anrreport.ANRHandler
import com.facebook.internal.instrument.crashreport.CrashHandler
import com.facebook.internal.instrument.errorreport.ErrorReportData
import com.facebook.internal.instrument.errorreport.ErrorReportHandler
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.i0
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.q_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.y
import h4.ChainedComparatorFactory
import h4.ComparisonChain
import j2.ChildNodeInfo
import java.io.File
import java.util.Collections
import kotlin.jvm.internal.p_2
import w3.ComparableTrackInfo
import w3.TrackInfo
import w3.TrackInfoGroup
import w3.TrackSelectionOrdering
import x3.RankedItem
import app.util.NamedEntry
import y3.SizedItem
import ya.LayoutTextRun
import n3.SequencedItem
import v3.RangedItem
import v3.TimestampedItem

/** Comparator whose ordering is selected by [kind]. */
class SortComparator(val kind: Int) : Comparator<Any?> {
    /**
     * Dispatches on kind for every call; the sign convention is the usual one, negative when o1
     * sorts first.
     */
    override fun compare(o1: Any?, o2: Any?): Int {
        when (kind) {
            // The operands are swapped, so file names sort in descending order, for example "b"
            // before "a".
            0 -> return (o2 as File).name.compareTo((o1 as File).name)
            1 -> {
                val prefixLength = FileNames.prefixLength
                // Only the first prefixLength characters are compared, so names that share that
                // prefix compare equal; a name shorter than the prefix makes substring throw.
                return (o1 as File).name.substring(0, prefixLength)
                    .compareTo((o2 as File).name.substring(0, prefixLength))
            }
            2 -> return LayoutNode.a(o1 as LayoutNode, o2 as LayoutNode)
            3 -> return LayoutIntrinsicsKt.a(o1 as LayoutTextRun, o2 as LayoutTextRun)
            4 -> return LeastRecentlyUsedCacheEvictor.a(o1 as CacheSpan, o2 as CacheSpan)
            5 -> return SlowMotionData.Segment.a(o1 as SlowMotionData.Segment, o2 as SlowMotionData.Segment)
            6 -> return e8.b(o1 as f8_2, o2 as f8_2)
            // The operands are swapped, so the most recently modified file sorts first.
            7 -> return java.lang.Long.compare((o2 as File).lastModified(), (o1 as File).lastModified())
            8 -> return (o1 as NamedEntry).name.compareTo((o2 as NamedEntry).name)
            9 -> {
                val second = y.i(o2 as i0)
                // The value derived from o2 goes in the first argument of p_2.b, the same argument
                // order that case 10 uses.
                return p_2.b(second, y.i(o1 as i0))
            }
            10 -> {
                val first = (o1 as q_2).h
                val second = (o2 as q_2).h
                val secondValue = y.i(second)
                return p_2.b(secondValue, y.i(first))
            }
            // Descending by sequence: sequences 5 and 2 sort as 5, then 2.
            11 -> return Integer.compare((o2 as SequencedItem).sequence, (o1 as SequencedItem).sequence)
            12 -> return ANRHandler.a(o1 as InstrumentData, o2 as InstrumentData)
            13 -> return CrashHandler.Companion.b(o1 as InstrumentData, o2 as InstrumentData)
            14 -> return ErrorReportHandler.c(o1 as ErrorReportData, o2 as ErrorReportData)
            // Ascending by the start of each item's range.
            15 -> return Integer.compare((o1 as RangedItem).range.start, (o2 as RangedItem).range.start)
            16 -> return java.lang.Long.compare((o1 as TimestampedItem).timestamp, (o2 as TimestampedItem).timestamp)
            // Descending by order, since o1's order is subtracted from o2's.
            17 -> return (o2 as ChildNodeInfo).order - (o1 as ChildNodeInfo).order
            18 -> {
                // -1 sorts before every other value
                val first = o1 as Int
                val second = o2 as Int
                var result = 0
                // For the values 3, -1 and 1, this branch sorts them as -1, 1, 3; two -1 values
                // leave result at 0.
                if (first == -1) {
                    if (second != -1) {
                        result = -1
                    }
                } else {
                    result = if (second == -1) 1 else first - second
                }
                return result
            }
            19 -> {
                // Touches the ordering holder but treats all values as equal
                val ordering = TrackSelectionOrdering.valueOrder
                return 0
            }
            20 -> {
                val list = o1 as List<TrackInfo>
                val list1 = o2 as List<TrackInfo>
                // Each list is reduced to its maximum under kind 23 and, separately, its maximum
                // under kind 24. The kind-23 result starts the chain, and the list sizes and then
                // the kind-24 maxima are fed to it in that order, so an empty list makes
                // Collections.max throw.
                return ComparisonChain.classify(
                    TrackInfo.compareTracks(
                        Collections.max(list, SortComparator(23)),
                        Collections.max(list1, SortComparator(23))
                    )
                ).compare(list.size, list1.size)
                    .compare(
                        Collections.max(list, SortComparator(24)),
                        Collections.max(list1, SortComparator(24)),
                        SortComparator(24)
                    ).result()
            }
            21 -> {
                val list = o1 as List<ComparableTrackInfo>
                val list1 = o2 as List<ComparableTrackInfo>
                // Uses the natural ordering of ComparableTrackInfo to find each list's maximum; an
                // empty list throws NoSuchElementException.
                return Collections.max(list).compareWith(Collections.max(list1))
            }
            // Only the first element of each list is compared, so an empty list throws.
            22 -> return ((o1 as List<*>)[0] as TrackInfoGroup).compareWith((o2 as List<*>)[0] as TrackInfoGroup)
            23 -> return TrackInfo.compareTracks(o1 as TrackInfo, o2 as TrackInfo)
            24 -> {
                val track = o1 as TrackInfo
                val other = o2 as TrackInfo
                val rank = track.rank
                // The score and the final rank compare use valueOrder only when both match flags
                // are set on o1; otherwise they use its reverse. Flags on o2 are never read.
                val order = if (track.primaryMatch && track.secondaryMatch) {
                    TrackSelectionOrdering.valueOrder
                } else {
                    TrackSelectionOrdering.valueOrder.reverse()
                }
                val rankOrder = if (track.settings.useReverseOrder) {
                    TrackSelectionOrdering.valueOrder.reverse()
                } else {
                    TrackSelectionOrdering.noOrder
                }
                // The chain compares rank under rankOrder first, then score, then rank again under
                // the order chosen above.
                return ChainedComparatorFactory.START.compare(rank, other.rank, rankOrder)
                    .compare(track.score, other.score, order)
                    .compare(rank, other.rank, order)
                    .result()
            }
            25 -> {
                val first = o1 as RankedItem
                val second = o2 as RankedItem
                // Descending by count, then ascending by name, then by value; counts 4 and 7 put
                // the item with 7 first.
                var compare = Integer.compare(second.count, first.count)
                if (compare == 0) {
                    compare = first.name.compareTo(second.name)
                    if (compare == 0) {
                        compare = first.value.compareTo(second.value)
                    }
                }
                return compare
            }
            26 -> {
                val first = o1 as RankedItem
                val second = o2 as RankedItem
                // Every key is reversed here, so rank, name and value all sort in descending
                // order.
                var compare = Integer.compare(second.rank, first.rank)
                if (compare == 0) {
                    compare = second.name.compareTo(first.name)
                    if (compare == 0) {
                        compare = second.value.compareTo(first.value)
                    }
                }
                return compare
            }
            // Ascending by size, by subtracting o2's size from o1's.
            27 -> return (o1 as SizedItem).size - (o2 as SizedItem).size
            else -> return java.lang.Float.compare((o1 as SizedItem).weight, (o2 as SizedItem).weight)
        }
    }
}
