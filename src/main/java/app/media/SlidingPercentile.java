/*
 * Keeps a sliding window of weighted float samples whose total weight never exceeds maxWeight, and
 * reports their weighted median. addSample appends in arrival order and trims weight from the
 * oldest samples. getPercentile sorts by value and walks the cumulative weight. Both methods share
 * one list and re-sort it only when switching between the two orders. Up to five trimmed Sample
 * objects are kept for reuse.
 */
package app.media;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

@Deprecated
public final class SlidingPercentile {

    public static final IndexComparator indexComparator = new IndexComparator();
    public static final ValueComparator valueComparator = new ValueComparator();
    public final int maxWeight;
    public final ArrayList<Sample> samples;
    public final Sample[] recycledSamples = new Sample[5];
    /**
     * -1 means not yet sorted, 1 means sorted by arrival index, and 0 means sorted by value.
     */
    public int currentSortOrder;
    public int totalWeight;
    public int nextIndex;
    public int recycledCount;

    public SlidingPercentile(int maxWeight) {
        this.maxWeight = maxWeight;
        this.samples = new ArrayList<>();
        this.currentSortOrder = -1;
    }

    public final void addSample(float value, int weight) {
        // Trimming below relies on the oldest sample being at position 0, so the list must be in
        // arrival order.
        if (this.currentSortOrder != 1) {
            Collections.sort(this.samples, SlidingPercentile.indexComparator);
            this.currentSortOrder = 1;
        }

        int available = this.recycledCount;
        Sample newSample;
        if (available > 0) {
            Sample[] recycledPool = this.recycledSamples;
            available = this.recycledCount - 1;
            this.recycledCount = available;
            newSample = recycledPool[available];
        } else {
            newSample = new Sample();
        }

        // nextIndex only grows, so sorting by index restores arrival order.
        newSample.index = this.nextIndex++;
        newSample.weight = weight;
        newSample.value = value;
        this.samples.add(newSample);
        this.totalWeight += weight;

        // Trim the oldest samples until the total weight fits within the maximum
        while (true) {
            int currentWeight = this.totalWeight;
            int excessWeight = this.maxWeight;
            if (currentWeight <= excessWeight) {
                break;
            }

            // Example with maxWeight 10: add value 3 with weight 6, then value 1 with weight 6.
            // The total is 12 and the excess is 2. The oldest sample's weight of 6 is more than 2,
            // so it is cut to 4 and the total becomes 10.
            excessWeight = currentWeight - excessWeight;
            Sample oldestSample = this.samples.get(0);
            int oldestWeight = oldestSample.weight;
            // An oldest sample whose whole weight fits within the excess is removed, and the loop
            // checks again.
            if (oldestWeight <= excessWeight) {
                this.totalWeight -= oldestWeight;
                this.samples.remove(0);
                int recycled = this.recycledCount;
                // The pool holds at most five samples; any others removed are simply dropped.
                if (recycled < 5) {
                    Sample[] recycledPool = this.recycledSamples;
                    int nextCount = recycled + 1;
                    this.recycledCount = nextCount;
                    recycledPool[recycled] = oldestSample;
                }
            } else {
                // Only part of the oldest sample's weight is trimmed, which brings the total
                // exactly to maxWeight and ends the loop.
                oldestSample.weight = oldestWeight - excessWeight;
                this.totalWeight -= excessWeight;
            }
        }

    }

    public final float getPercentile() {
        if (this.currentSortOrder != 0) {
            Collections.sort(this.samples, SlidingPercentile.valueComparator);
            this.currentSortOrder = 0;
        }

        // Half the total weight gives the weighted median. In the example above, the value order
        // is 1 (weight 6) then 3 (weight 4). The target is 5, the first cumulative weight is 6,
        // which is at least 5, so 1 is returned.
        float desiredWeight = 0.5F * (float) this.totalWeight;
        int accumulatedWeight = 0;

        for (int i = 0; i < this.samples.size(); ++i) {
            Sample currentSample = this.samples.get(i);
            accumulatedWeight += currentSample.weight;
            if ((float) accumulatedWeight >= desiredWeight) {
                return currentSample.value;
            }
        }

        // An empty window yields NaN.
        return this.samples.isEmpty() ? Float.NaN : this.samples.get(this.samples.size() - 1).value;
    }

    public static final class Sample {
        public int index;
        public int weight;
        public float value;
    }

    /** Orders samples oldest first (by the index they were added under). */
    public static final class IndexComparator implements Comparator<Sample> {
        @Override
        public int compare(Sample a, Sample b) {
            return a.index - b.index;
        }
    }

    /** Orders samples by value, smallest first. */
    public static final class ValueComparator implements Comparator<Sample> {
        @Override
        public int compare(Sample a, Sample b) {
            return Float.compare(a.value, b.value);
        }
    }
}
