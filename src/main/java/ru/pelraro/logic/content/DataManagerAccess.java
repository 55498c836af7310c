/*
 * Guards an access on the data manager's readiness: check() returns normally only when
 * isInitialized() is true. Otherwise it throws DataManagerNotReadyException, which carries the
 * same manager, so a caller that catches it knows which manager to wait for.
 */
package ru.pelraro.logic.content;

/**
 * Passes once the data manager has finished its initialization.
 */
public class DataManagerAccess {

    private final DataManager dataManager;

    public DataManagerAccess(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    public void check() throws DataManagerNotReadyException {
        if (!dataManager.isInitialized()) {
            throw new DataManagerNotReadyException(dataManager);
        }
    }

    public static class DataManagerNotReadyException extends AccessibilityException {

        private static final long serialVersionUID = 1L;

        /**
         * Transient, so a deserialized copy of the exception holds null here and only the thrown
         * instance keeps the manager.
         */
        private final transient DataManager dataManager;

        public DataManagerNotReadyException(DataManager dataManager) {
            super("Data manager is not initialized");
            this.dataManager = dataManager;
        }

        public DataManager getDataManager() {
            return dataManager;
        }
    }
}
