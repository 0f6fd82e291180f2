package com.seldanix.sdk.task.request;

public final class JobRequestSpec {

    public Long windowStartMs;
    public Long windowEndMs;
    public Long intervalMs;
    public Boolean requiresNetwork;
    Boolean requiresCharging;
    public Boolean persisted;
    Long backoffMs;
    Integer maxAttempts;

    public static final class Builder {

        public JobRequestSpec config;

        public Builder() {
            this.config = new JobRequestSpec();
        }

        /**
         * Specifies whether the device has to be charging
         * or not to execute this job
         *
         * @param requiresCharging whether the device has to be charging
         */
        @SuppressWarnings("WeakerAccess")
        private Builder setRequiresCharging(Boolean requiresCharging) {
            config.requiresCharging = requiresCharging;
            return this;
        }

        /**
         * Specifies whether an active network connection is required to execute
         * this job.
         *
         * @param requiresNetwork if true, job will execute
         *                        only when network is available
         */
        @SuppressWarnings("WeakerAccess")
        private Builder setRequiresNetwork(Boolean requiresNetwork) {
            config.requiresNetwork = requiresNetwork;
            return this;
        }

        /**
         * Specifies the backoff time (in ms) for this job.
         *
         * @param backoffMs backoff duration in ms
         */
        @SuppressWarnings("WeakerAccess")
        private Builder setBackoffMs(Long backoffMs) {
            config.backoffMs = backoffMs;
            return this;
        }

        /**
         * Specifies whether this job should persist across boots
         *
         * @param persisted if true, the job will re-scheduled after device re-boots
         */
        public Builder setPersisted(Boolean persisted) {
            config.persisted = persisted;
            return this;
        }

        /**
         * Specifies the number of maximum of times the job should be attempted.
         *
         * @param maxAttempts maximum number of times to attempt the job
         */
        @SuppressWarnings("WeakerAccess")
        private Builder setMaxAttempts(Integer maxAttempts) {
            config.maxAttempts = maxAttempts;
            return this;
        }

        /**
         * Specifies the time(in millis) after which job's first execution can
         * begin.
         * If this value is not set, the default value {@literal 0} will be used
         *
         * @param windowStartMs minimum duration in millis after which the job will be executed
         */
        public Builder setWindowStartMs(Long windowStartMs) {
            config.windowStartMs = windowStartMs;
            return this;
        }

        /**
         * Specifies the periodic interval for this job
         * If this value is greater than 0, then the values of windowStartMs and windowEndMs
         * (if any) will be ignored
         *
         * @param intervalMs minimum duration in millis after which the job will be executed
         */
        public Builder setIntervalMs(Long intervalMs) {
            config.intervalMs = intervalMs;
            return this;
        }

        /**
         * Specifies the length (in millis) of the execution window that
         * follows windowStartMs.
         * If this value is not set, the default value {@literal 30} will be used
         *
         * @param windowEndMs length in millis of the execution window
         */
        public Builder setWindowEndMs(Long windowEndMs) {
            config.windowEndMs = windowEndMs;
            return this;
        }

        /**
         * Apply default values for those params
         * that haven't been set
         */
        public void applyDefaults() {
            if (config.windowEndMs == null) {
                setWindowEndMs(30L);
            }
            if (config.windowStartMs == null) {
                setWindowStartMs(0L);
            }
            if (config.intervalMs == null) {
                setIntervalMs(0L);
            }
            if (config.backoffMs == null) {
                setBackoffMs(0L);
            }
            if (config.maxAttempts == null) {
                setMaxAttempts(3);
            }
            if (config.requiresCharging == null) {
                setRequiresCharging(false);
            }
            if (config.requiresNetwork == null) {
                setRequiresNetwork(false);
            }
            if (config.persisted == null) {
                setPersisted(true);
            }
        }

        /**
         * Copies every property that is set in the given config
         * into this one
         *
         * @param oldConfig the old jobspec
         */
        public void copyFrom(JobRequestSpec oldConfig) {
            if (oldConfig.windowEndMs != null) {
                setWindowEndMs(oldConfig.windowEndMs);
            }
            if (oldConfig.windowStartMs != null) {
                setWindowStartMs(oldConfig.windowStartMs);
            }
            if (oldConfig.intervalMs != null) {
                setIntervalMs(oldConfig.intervalMs);
            }
            if (oldConfig.backoffMs != null) {
                setBackoffMs(oldConfig.backoffMs);
            }
            if (oldConfig.maxAttempts != null) {
                setMaxAttempts(oldConfig.maxAttempts);
            }
            if (oldConfig.requiresCharging != null) {
                setRequiresCharging(oldConfig.requiresCharging);
            }
            if (oldConfig.requiresNetwork != null) {
                setRequiresNetwork(oldConfig.requiresNetwork);
            }
            if (oldConfig.persisted != null) {
                setPersisted(oldConfig.persisted);
            }
        }
    }
}
