/*
 * Holds two listener interfaces: one takes an amount with a currency, the other signals
 * completion.
 */
package torrevel.com.newprojectminting.services;

public class Callbacks {

  public interface ResultCallback {
    void onResult(float amount, String currency);
  }

  public interface CompletionCallback{
    void onComplete();
  }
}
