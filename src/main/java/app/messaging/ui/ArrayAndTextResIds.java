/*
 * Declares two integer identifier constants, both assigned once in the static initializer.
 */
package app.messaging.ui;

public final class ArrayAndTextResIds {
  public static final int lp_feedback_array;
  public static final int message_receive_text;

  static {
    lp_feedback_array = 2130903043;
    message_receive_text = 2130903044;
  }
}
