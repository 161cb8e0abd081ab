/*
 * Change command for an optional numeric field: given the current value as an Optional, each
 * subclass returns the new one, either keeping it, replacing it with a checked positive value, or
 * clearing it to empty.
 */
package fip.ordprocessing.common.ticket;

import com.google.common.base.Preconditions;

import java.io.Serializable;
import java.util.Optional;

/**
 * Класс для значений параметров сделки на изменение.
 */
public abstract class ChangeValueCommand implements Serializable {
    private static final long serialVersionUID = -7277286723470546515L;

    public abstract Optional<Double> getNewValue(
            Optional<Double> oldValue
    );

    /**
     * Boxes oldValue into Optional.of, so a NaN old value is passed on as a present NaN, not as
     * empty, and PreserveValue then returns it unchanged.
     */
    public Optional<Double> getNewValue(double oldValue) {
        return getNewValue(Optional.of(oldValue));
    }


    /**
     * Команда изменения: оставить текущее значение поля.
     */
    public static class PreserveValue extends ChangeValueCommand {
        private static final long serialVersionUID = 42L;

        @Override
        public Optional<Double> getNewValue(
                Optional<Double> oldValue
        ) {
            // Returns the very Optional it was given.
            return oldValue;
        }

        @Override
        public String toString() {
            return "PreserveValue";
        }

    }

    /**
     * Команда изменения: задать новое значение поля.
     */
    public static class ChangeValue extends ChangeValueCommand {
        private static final long serialVersionUID = 42L;
        private final double value;

        /**
         * Validation runs in the constructor, so an invalid value cannot be held: new
         * ChangeValue(-1.5) throws IllegalArgumentException.
         */
        public ChangeValue(double value) {
            checkValue(value);
            this.value = value;
        }

        private static void checkValue(double value) {
            Preconditions.checkArgument(!Double.isNaN(value) && value > 0 && !Double.isInfinite(value),
                    "Value should be positive number. value=%s", value);
        }

        @Override
        public Optional<Double> getNewValue(
                Optional<Double> oldValue
        ) {
            // The old value is ignored; for example an old Optional of 1.1 with value 1.3 gives
            // Optional of 1.3.
            return Optional.of(value);
        }

        @Override
        public String toString() {
            return "ChangeValue{" +
                    "value=" + value +
                    '}';
        }
    }

    /**
     * Команда изменения: сбросить значение поля в {@link Optional#empty()}.<br>
     * Например, если сказано сбросить SL, то значение поля SL станет пустым.
     */
    public static class ResetValue extends ChangeValueCommand {
        private static final long serialVersionUID = 42L;

        @Override
        public Optional<Double> getNewValue(
                Optional<Double> oldValue
        ) {
            // Ignores the input, so clearing works even when the field was already empty.
            return Optional.empty();
        }

        @Override
        public String toString() {
            return "ResetValue";
        }

    }
}
