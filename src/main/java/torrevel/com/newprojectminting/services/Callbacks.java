package torrevel.com.newprojectminting.services;

/**
 * Only groups the two callback interfaces.
 */
public class Callbacks {

  public interface ResultCallback {
    void onResult(float rate, String currency);
  }

  public interface CompletionCallback{
    void onComplete();
  }
}
