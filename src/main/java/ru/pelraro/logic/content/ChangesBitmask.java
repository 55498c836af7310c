/*
 * An immutable int bit set built through the mutable Builder. Equality and hash code depend only
 * on the int value, so two masks with the same bits are interchangeable as map keys. The flag0 and
 * flag1 accessors are bit 0 and bit 1.
 */
package ru.pelraro.logic.content;

public class ChangesBitmask {

    private final int bitmask;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ChangesBitmask that = (ChangesBitmask) o;

        return bitmask == that.bitmask;
    }

    private ChangesBitmask(int bitmask) {
        this.bitmask = bitmask;
    }

    /**
     * Sets or clears one bit and leaves the others. Example: with n = 0b0101, setting bit 1 gives
     * 0b0111 and clearing bit 0 gives 0b0100.
     */
    private static int withBit(int n, int bitIndex, boolean set) {
        if (set) {
            return n | (1 << bitIndex);
        } else {
            return n & ~(1 << bitIndex);
        }
    }

    /**
     * Java masks int shift distances to their low five bits, so index 32 tests bit 0 and index 31
     * tests the sign bit.
     */
    public boolean isBitSet(int bitIndex) {
        return (bitmask & (1 << bitIndex)) == (1 << bitIndex);
    }

    public int getBitmask() {
        return bitmask;
    }

    public boolean isFlag1Set() {
        return isBitSet(1);
    }

    public boolean isFlag0Set() {
        return isBitSet(0);
    }

    @Override
    public int hashCode() {
        return bitmask;
    }

    public static class Builder {

        private int bitmask;

        public Builder() {
            this(0);
        }

        public Builder(int bitmask) {
            this.bitmask = bitmask;
        }

        /**
         * Copies the current int into the new mask, so later setter calls on the builder don't
         * change masks already built.
         */
        public ChangesBitmask build() {
            return new ChangesBitmask(bitmask);
        }

        public Builder setBit(int bitIndex, boolean set) {
            bitmask = withBit(bitmask, bitIndex, set);
            return this;
        }

        /**
         * Applies the indices in array order; repeated indices have no further effect, and an
         * empty array leaves the mask unchanged.
         */
        public Builder setBits(int[] bitIndex, boolean set) {
            for (int i : bitIndex) {
                setBit(i, set);
            }
            return this;
        }

        public Builder setFlag1(boolean set) {
            bitmask = withBit(bitmask, 1, set);
            return this;
        }

        public Builder setFlag0(boolean set) {
            bitmask = withBit(bitmask, 0, set);
            return this;
        }
    }

    @Override
    public String toString() {
        return "ChangesBitmask{" +
                "n=" + bitmask +
                '}';
    }
}
