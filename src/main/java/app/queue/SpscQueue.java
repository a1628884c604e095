/*
 * Bounded ring buffer for exactly one producer thread and one consumer thread. Capacity is rounded
 * up to a power of two, and each slot is found by masking an ever-growing long index. A null slot
 * means free: offer fills a slot and then publishes the producer index, while poll takes the
 * element, advances the consumer index and clears the slot. The producer also keeps a limit, found
 * by probing one slot further ahead, so that most offers skip the full-slot check.
 */
package app.queue;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReferenceArray;

import queues.BasicQueue;

import util.PowerOfTwo;

/**
 * Bounded single-producer single-consumer queue backed by an atomic reference array.
 * The producer looks ahead a number of slots to avoid checking every slot on each offer.
 */
public final class SpscQueue<E> extends AtomicReferenceArray<E> implements BasicQueue<E> {
    /**
     * Caps lookAhead. It is read once from a system property, with 4096 as the default.
     */
    private static final Integer              LOOKAHEAD_STEP = Integer.getInteger("jctools.spsc.max.lookahead.step", 4096);

    /**
     * Offer alone reads and writes this field. Indices below it are known to be free. It starts at
     * 0, so the first offer always probes.
     */
    long                     producerLimit;

    /**
     * Field initializers run after super(), so length() is already the rounded size: a capacity of
     * 10 gives 16 slots and a mask of 15.
     */
    final            int                      mask    =  length() - 1;

    final            int                      lookAhead;
    final            AtomicLong               producerIndex =  new AtomicLong ();
    final            AtomicLong               consumerIndex =  new AtomicLong ();
    /**Construct a new `SpscQueue`
     * @param capacity The requested capacity of the `SpscQueue`
     */
    public SpscQueue(int capacity) {
        super(  PowerOfTwo.roundUp(capacity) );
        // This uses the requested capacity, not the rounded one: 10 gives 2. Any capacity below 4
        // gives 0, so offer then probes its own slot every time.
        lookAhead    =  Math.min(capacity / 4, LOOKAHEAD_STEP);
    }
    int   calcElementIndex                     (final long n) {
        // Only the low bits survive the int cast and the mask, so the index wraps correctly: index
        // 17 with mask 15 gives slot 1.
        return mask & (int) n;
    }
    int   calcWrappedOffset       (final long index, final int mask) {              return (int) index & mask;
    }
    E     lvElement                                    (int offset) {
        return get(offset);
    }

    @Override
    public void clear() {   while (poll() != null || !isEmpty());}
    void soConsumerIndex( long newValue) {
        consumerIndex.lazySet(newValue);
    }
    void soElement            (final int offset, final E e) {
        lazySet(offset, e);
    }
    void soProducerIndex(long newValue) {
        producerIndex.lazySet(newValue);
    }

    @Override
    public boolean isEmpty() {
        // Compares two separately read indices, so the result is only a snapshot under concurrent
        // use.
        return (producerIndex.get() == consumerIndex.get());
    }

    @Override
    public boolean offer(E e) {
        if (null == e) {
            throw new NullPointerException("Null is not a valid element");
        }
        final int  mask              =  this.mask;
        final long index         =  producerIndex.get();
        final int  offset           =  calcWrappedOffset(index, mask);
        // Probe only once the index reaches the cached limit. The consumer frees slots in order,
        // so a free slot lookAhead ahead means every slot before it is free too. For example, with
        // lookAhead 4, index 0 finds slot 4 null, the limit becomes 4, and offers at indices 1 to
        // 3 skip the check.
        if (index >= producerLimit) {
            final long lookAheadIndex = index + lookAhead;
            if (null == lvElement(calcWrappedOffset(lookAheadIndex, mask))){
                producerLimit = lookAheadIndex;
            }
            else if (null != lvElement(offset)) {
                return false;
            }
        }
        // The element is stored before the index is published, so the slot is already non-null by
        // the time producerIndex covers it.
        soElement(offset, e);
        soProducerIndex(index + 1L);
        return true;
    }

    @Override
    public E poll() {
        final long    consumerIdx     =  consumerIndex.get();
        final int offset          = calcElementIndex(consumerIdx);
        final E  e   =  lvElement(            offset);
        // A null slot means nothing has been published there yet, so the queue is empty.
        if (null   ==  e)
            return null;
        soConsumerIndex(consumerIdx + 1L);
        // Clearing the slot is what makes it free again for the producer's null checks.
        soElement(offset, null);
        return e;
    }




}
