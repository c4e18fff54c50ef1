package app.automation.trigger;

import androidx.annotation.NonNull;

import com.urbanairship.automation.Trigger;

/**
 * Trigger convenience methods.
 */
public class Triggers {
    /**
     * Helper to create triggers of type 9 with a double goal value.
     */
    public static class DoubleTriggerBuilder {
        /**
         * Defaults to 1 when setValue is never called.
         */
        public double value = 1;

        public DoubleTriggerBuilder() {
        }

        /**
         * Sets the trigger value.
         *
         * @param value The double.
         * @return The builder instance.
         */
        @NonNull
        public DoubleTriggerBuilder setValue(double value) {
            // Any double is stored unchecked; returning this lets calls be chained.
            this.value = value;
            return this;
        }

        /**
         * Builds the trigger.
         *
         * @return The trigger.
         */
        @NonNull
        public Trigger build() {
            // The type is always 9 and the third argument always null.
            return new Trigger(9, value, null);
        }
    }

    /**
     * Helper to create triggers of a given type.
     */
    public static class TypedTriggerBuilder {
        public final int type;
        /**
         * There is no setter, so triggers built here always carry the value 1.
         */
        public double value = 1;

        /**
         * Creates a trigger of the given type.
         *
         * @param triggerType The trigger type constant.
         */
        public TypedTriggerBuilder(int triggerType) {
            this.type = triggerType;
        }

        /**
         * Builds the trigger.
         *
         * @return The trigger.
         */
        @NonNull
        public Trigger build() {
            return new Trigger(type, value, null);
        }
    }

    /**
     * Creates a trigger builder for triggers of type 9 with a double value.
     *
     * @return The builder.
     */
    @NonNull
    public static DoubleTriggerBuilder createDoubleTriggerBuilder() {
        return new DoubleTriggerBuilder();
    }

    /**
     * Creates a trigger builder for triggers of type 1.
     *
     * @return The builder.
     */
    @NonNull
    public static TypedTriggerBuilder createTypedTriggerBuilder() {
        // The type is fixed at 1; use the constructor directly for other types.
        return new TypedTriggerBuilder(1);
    }
}
