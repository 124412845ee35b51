// Stand-in for the Play services task's completion listener.
package tasks;

public interface OnCompleteListener {
    void onComplete(Task task);
}
