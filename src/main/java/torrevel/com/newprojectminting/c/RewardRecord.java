/*
 * Holds a reward's label, amount and timestamp, with plain getters and setters and no checks; this
 * code does not fix the timestamp's unit.
 */
package torrevel.com.newprojectminting.c;

public class RewardRecord {
    String label;
    float amount;
    long timestamp;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
