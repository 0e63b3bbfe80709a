/*
 * Maps three job priority levels to the integer values that the jobs pass to Params.
 */
package africa.roam.jobs.queue;

public enum Priority {
    LOW(1),
    MEDIUM(500),
    HIGH(1000);

    private final int value;

    Priority(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
