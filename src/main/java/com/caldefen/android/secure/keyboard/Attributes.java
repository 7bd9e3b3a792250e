/*
 * Looks up one attribute's value in an AttributeSet by comparing resource names. getAttributeValue
 * gets the full resource name of a target attribute from an id derived from keyValues[0], then
 * scans the set entry by entry. Each entry's name resource is resolved to a name and compared with
 * the target. The first match's raw value is returned, and running past the last entry returns an
 * empty string. Between entries, the next index is computed from the current one through the
 * OffsetMath, IntSums, Arithmetic and Combiner helpers, mixed with keyValues[2].
 */
package com.caldefen.android.secure.keyboard;

import android.content.Context;
import android.util.AttributeSet;

import com.quamera.nofsdk.core.Arithmetic;
import com.quamera.nofsdk.core.Combiner;
import com.quamera.nofsdk.core.IntSums;
import com.quamera.nofsdk.core.OffsetMath;

public class Attributes {
    private static long[] keyValues = new long[3];
    static {
        keyValues[0] = 1125762104;
        keyValues[1] = 320521112;
        keyValues[2] = 778382954;
    }

    /**
     * Its Resources turn resource ids into full names, both for the target and for each entry; it
     * is set once in the constructor.
     */
    private final Context context;
    /**
     * This is the set that is scanned; both its count and its values are read on every call.
     */
    private final AttributeSet attributes;

    public Attributes(Context context, AttributeSet attributes) {
        this.context = context;
        this.attributes = attributes;
    }

    /**
     * The return depends only on the context and attributes given at construction: the matching
     * entry's raw value, or "" when none matches.
     */
    public final String getAttributeValue(int resId) {
        // Resources.getResourceName throws NotFoundException when the derived id has no resource,
        // so that failure ends the call instead of returning "".
        String attrName = context
            .getResources()
            .getResourceName((int) keyValues[0] ^ 0x4218c55e);
        // The scan's starting position comes from keyValues[1] XORed with a fixed mask.
        int index = (int) keyValues[1] ^ 0x131ac398;
        while (true) {
            // The bounds check runs first on each pass, so an empty set, or an index that has
            // moved past the end, sets the -1 not-found marker before any entry is read.
            if (index >= attributes.getAttributeCount()) {
                index = -1;
                break;
            }
            // getAttributeNameResource returns 0 when an entry's name has no resource id.
            int res = attributes.getAttributeNameResource(index);
            String name;
            if (res != 0) {
                name = context.getResources().getResourceName(res);
            } else {
                // An id of 0 gets an empty name instead of a lookup, because getResourceName(0)
                // would throw.
                name = "";
            }

            // A match stops the loop with index still on the matching entry, which the final
            // return reads.
            if (attrName.equals(name)) {
                break;
            }

            // Computes the next attribute index
            long[] keys = keyValues;
            long key0 = keys[2];
            // notIndex and prevIndex are taken once per pass from the current index and reused by
            // every helper call below, so all terms see the same pass's value.
            int notIndex = ~index;
            int prevIndex = index - 1;
            // part0 through part19 are intermediate terms. Each mixes prevIndex, notIndex and
            // keyValues[2] XORed with the same mask.
            int part0 = OffsetMath.offset(prevIndex, (int) key0 ^ 0x2e652e6b, notIndex, prevIndex,
                    ((int) key0 ^ 0x2e652e6b) + prevIndex + notIndex);
            long key1 = keys[2];
            int part1 = OffsetMath.offset(prevIndex, (int) key1 ^ 0x2e652e6b, notIndex, prevIndex,
                    ((int) key1 ^ 0x2e652e6b) + prevIndex + notIndex);
            long key2 = keys[2];
            // sumHigh folds part0 and part1 into a sum of masked-key and index terms. It is used
            // only inside adjust.
            int sumHigh = ((int) key1 ^ 0x2e652e6b) + index + ((int) key1 ^ 0x2e652e6b)
                    + (~((int) key1 ^ 0x2e652e6b) | notIndex)
                    + (((int) key1 ^ 0x2e652e6b) + index
                    - (((int) key1 ^ 0x2e652e6b) + index + ((int) key1 ^ 0x2e652e6b)
                    + (~((int) key1 ^ 0x2e652e6b) | notIndex)))
                    + ((int) key1 ^ 0x2e652e6b) + (part1 | ~((int) key2 ^ 0x2e652e6b)) + (((int) key0 ^ 0x2e652e6b) + index
                    + ((int) key0 ^ 0x2e652e6b) + (~((int) key0 ^ 0x2e652e6b) | notIndex) + (((int) key0 ^ 0x2e652e6b) + index
                    - (((int) key0 ^ 0x2e652e6b) + index + ((int) key0 ^ 0x2e652e6b)
                    + (~((int) key0 ^ 0x2e652e6b) | notIndex)))
                    - (((int) key0 ^ 0x2e652e6b) + index + ((int) key0 ^ 0x2e652e6b)
                    + (~((int) key0 ^ 0x2e652e6b) | notIndex) + (((int) key0 ^ 0x2e652e6b) + index
                    - (((int) key0 ^ 0x2e652e6b) + index + ((int) key0 ^ 0x2e652e6b)
                    + (~((int) key0 ^ 0x2e652e6b) | notIndex)))
                    + ((int) key0 ^ 0x2e652e6b) + (part0 | ~((int) key1 ^ 0x2e652e6b))));
            int part2 = OffsetMath.offset(prevIndex, (int) key2 ^ 0x2e652e6b, notIndex, prevIndex,
                    ((int) key2 ^ 0x2e652e6b) + prevIndex + notIndex);
            long key3 = keys[2];
            int part3 = OffsetMath.offset(prevIndex, (int) key3 ^ 0x2e652e6b, notIndex, prevIndex,
                    ((int) key3 ^ 0x2e652e6b) + prevIndex + notIndex);
            long key4 = keys[2];
            int part4 = IntSums.sum(prevIndex, (int) key4 ^ 0x2e652e6b, notIndex, prevIndex);
            int part5 = Arithmetic.mix(prevIndex, (int) keys[2] ^ 0x2e652e6b, notIndex, part4);
            long key5 = keys[2];
            // sumLow is passed to Combiner.combine together with part7 and the part9-based term,
            // giving part10.
            int sumLow = part5 + ((int) key5 ^ 0x2e652e6b)
                    + OffsetMath.offset(prevIndex, (int) key5 ^ 0x2e652e6b, notIndex, prevIndex,
                    ((int) key5 ^ 0x2e652e6b) + prevIndex + notIndex);
            int part6 = IntSums.sum(prevIndex, (int) keys[2] ^ 0x2e652e6b, notIndex, prevIndex);
            int part7 = Arithmetic.mix(prevIndex, (int) keys[2] ^ 0x2e652e6b, notIndex, part6);
            int part8 = IntSums.sum(prevIndex, (int) keys[2] ^ 0x2e652e6b, notIndex, prevIndex);
            int part9 = Arithmetic.mix(prevIndex, (int) keys[2] ^ 0x2e652e6b, notIndex, part8);
            long key6 = keys[2];
            int part10 = Combiner.combine(part9 + ((int) key6 ^ 0x2e652e6b),
                    OffsetMath.offset(prevIndex, (int) key6 ^ 0x2e652e6b, notIndex, prevIndex,
                    ((int) key6 ^ 0x2e652e6b) + prevIndex + notIndex), part7, sumLow);
            long key7 = keys[2];
            // adjust takes sumHigh, subtracts a parallel expression built on key2, key3, part2 and
            // part3, and adds part10. It enters the new index as its last term.
            int adjust = sumHigh - (((int) key3 ^ 0x2e652e6b) + index + ((int) key3 ^ 0x2e652e6b)
                    + (~((int) key3 ^ 0x2e652e6b) | notIndex)
                    + (((int) key3 ^ 0x2e652e6b) + index
                    - (((int) key3 ^ 0x2e652e6b) + index + ((int) key3 ^ 0x2e652e6b)
                    + (~((int) key3 ^ 0x2e652e6b) | notIndex)))
                    + ((int) key3 ^ 0x2e652e6b) + (part3 | ~((int) key4 ^ 0x2e652e6b)) + (((int) key2 ^ 0x2e652e6b) + index
                    + ((int) key2 ^ 0x2e652e6b) + (~((int) key2 ^ 0x2e652e6b) | notIndex) + (((int) key2 ^ 0x2e652e6b) + index
                    - (((int) key2 ^ 0x2e652e6b) + index + ((int) key2 ^ 0x2e652e6b)
                    + (~((int) key2 ^ 0x2e652e6b) | notIndex)))
                    - (((int) key2 ^ 0x2e652e6b) + index + ((int) key2 ^ 0x2e652e6b)
                    + (~((int) key2 ^ 0x2e652e6b) | notIndex)
                    + (((int) key2 ^ 0x2e652e6b) + index
                    - (((int) key2 ^ 0x2e652e6b) + index + ((int) key2 ^ 0x2e652e6b)
                    + (~((int) key2 ^ 0x2e652e6b) | notIndex)))
                    + ((int) key2 ^ 0x2e652e6b) + (part2 | ~((int) key3 ^ 0x2e652e6b)))) + ((int) key4 ^ 0x2e652e6b)
                    + (part10 | ~((int) key7 ^ 0x2e652e6b)));
            int part11 = OffsetMath.offset(prevIndex, (int) key7 ^ 0x2e652e6b, notIndex, prevIndex,
                    ((int) key7 ^ 0x2e652e6b) + prevIndex + notIndex);
            long key8 = keys[2];
            int part12 = OffsetMath.offset(prevIndex, (int) key8 ^ 0x2e652e6b, notIndex, prevIndex,
                    ((int) key8 ^ 0x2e652e6b) + prevIndex + notIndex);
            long key9 = keys[2];
            int part13 = IntSums.sum(prevIndex, (int) key9 ^ 0x2e652e6b, notIndex, prevIndex);
            int part14 = Arithmetic.mix(prevIndex, (int) keys[2] ^ 0x2e652e6b, notIndex, part13);
            long key10 = keys[2];
            // stepTerm plays the same role for part19 that sumLow plays for part10.
            int stepTerm = part14 + ((int) key10 ^ 0x2e652e6b)
                    + OffsetMath.offset(prevIndex, (int) key10 ^ 0x2e652e6b, notIndex, prevIndex,
                    ((int) key10 ^ 0x2e652e6b) + prevIndex + notIndex);
            int part15 = IntSums.sum(prevIndex, (int) keys[2] ^ 0x2e652e6b, notIndex, prevIndex);
            int part16 = Arithmetic.mix(prevIndex, (int) keys[2] ^ 0x2e652e6b, notIndex, part15);
            int part17 = IntSums.sum(prevIndex, (int) keys[2] ^ 0x2e652e6b, notIndex, prevIndex);
            int part18 = Arithmetic.mix(prevIndex, (int) keys[2] ^ 0x2e652e6b, notIndex, part17);
            long key11 = keys[2];
            int part19 = Combiner.combine(part18 + ((int) key11 ^ 0x2e652e6b),
                    OffsetMath.offset(prevIndex, (int) key11 ^ 0x2e652e6b, notIndex, prevIndex,
                    ((int) key11 ^ 0x2e652e6b) + prevIndex + notIndex), part16, stepTerm);
            // The next index is the old index plus terms built from key7 to key9, part11, part12,
            // part19 and adjust. All the arithmetic is int and wraps on overflow, and only the
            // bounds check at the top of the next pass decides whether the scan goes on.
            index = index + ((int) key8 ^ 0x2e652e6b) + ((int) key8 ^ 0x2e652e6b)
                    + (~((int) key8 ^ 0x2e652e6b) | notIndex) + (((int) key8 ^ 0x2e652e6b) + index
                    - (((int) key8 ^ 0x2e652e6b) + index + ((int) key8 ^ 0x2e652e6b)
                    + (~((int) key8 ^ 0x2e652e6b) | notIndex)))
                    + ((int) key8 ^ 0x2e652e6b) + (part12 | ~((int) key9 ^ 0x2e652e6b)) + (((int) key7 ^ 0x2e652e6b) + index
                    + ((int) key7 ^ 0x2e652e6b) + (~((int) key7 ^ 0x2e652e6b) | notIndex) + (((int) key7 ^ 0x2e652e6b) + index
                    - (((int) key7 ^ 0x2e652e6b) + index + ((int) key7 ^ 0x2e652e6b)
                    + (~((int) key7 ^ 0x2e652e6b) | notIndex)))
                    - (((int) key7 ^ 0x2e652e6b) + index + ((int) key7 ^ 0x2e652e6b)
                    + (~((int) key7 ^ 0x2e652e6b) | notIndex)
                    + (((int) key7 ^ 0x2e652e6b) + index
                    - (((int) key7 ^ 0x2e652e6b) + index + ((int) key7 ^ 0x2e652e6b)
                    + (~((int) key7 ^ 0x2e652e6b) | notIndex)))
                    + ((int) key7 ^ 0x2e652e6b) + (part11 | ~((int) key8 ^ 0x2e652e6b)))) + ((int) key9 ^ 0x2e652e6b)
                    + (~((int) keys[2] ^ 0x2e652e6b) | part19) + adjust;
        }

        // A -1 here can only come from the bounds check; otherwise index points at the entry whose
        // name matched.
        if (index == -1) {
            return "";
        } else {
            return attributes.getAttributeValue(index);
        }
    }
}
