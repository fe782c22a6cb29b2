/*
 * Gives typed access to the views of the list_exercise_spinner layout, so callers avoid repeated
 * id lookups. Both inflate overloads build the view tree and pass its root to bind. bind looks up
 * each required child and either passes them all to the private constructor or throws a
 * NullPointerException naming the first id it could not find. After construction the object just
 * holds the references and does no further lookups.
 */
package taltelin.myogabegin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import taltelin.myogabegin.R;

public final class ListExerciseSpinnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout ssNext;

  @NonNull
  public final ImageView sspI1;

  /**
   * Not a looked-up child: bind fills this with the root view itself, so it is the same object
   * that getRoot returns.
   */
  @NonNull
  public final LinearLayout sspL;

  @NonNull
  public final TextView sspT1;

  @NonNull
  public final TextView sspT2;

  private ListExerciseSpinnerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout ssNext,
      @NonNull ImageView sspI1, @NonNull LinearLayout sspL, @NonNull TextView sspT1,
      @NonNull TextView sspT2) {
    this.rootView = rootView;
    this.ssNext = ssNext;
    this.sspI1 = sspI1;
    this.sspL = sspL;
    this.sspT1 = sspT1;
    this.sspT2 = sspT2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListExerciseSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListExerciseSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build the root's layout params from it, but
    // attaching waits for the next step. When attachToParent is true the parent must be non-null,
    // or addView throws.
    View root = inflater.inflate(R.layout.list_exercise_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListExerciseSpinnerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this block with id still holding the id just tried, so the
    // code below reports that exact view. For example, a layout lacking sspT1 yields a message
    // ending in id/sspT1.
    missingId: {
      id = R.id.ssNext;
      LinearLayout ssNext = ViewBindings.findChildViewById(rootView, id);
      if (ssNext == null) {
        break missingId;
      }

      id = R.id.sspI1;
      ImageView sspI1 = ViewBindings.findChildViewById(rootView, id);
      if (sspI1 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout sspL = (LinearLayout) rootView;

      id = R.id.sspT1;
      TextView sspT1 = ViewBindings.findChildViewById(rootView, id);
      if (sspT1 == null) {
        break missingId;
      }

      id = R.id.sspT2;
      TextView sspT2 = ViewBindings.findChildViewById(rootView, id);
      if (sspT2 == null) {
        break missingId;
      }

      return new ListExerciseSpinnerBinding((LinearLayout) rootView, ssNext, sspI1, sspL, sspT1,
          sspT2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
