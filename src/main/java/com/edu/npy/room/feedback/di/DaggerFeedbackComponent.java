/*
 * Builds the feedback fragment's dependencies: the builder takes an optional module, falling back
 * to a new one, and injecting a fragment gives it a view model factory whose provider builds a
 * view model from the module's app log.
 */
package com.edu.npy.room.feedback.di;

import com.edu.classroom.base.ui.viewmodel.ViewModelFactory;
import com.edu.npy.room.feedback.fragment.FeedbackFragment;
import com.edu.npy.room.feedback.viewmodel.FeedbackViewModel;
import javax.inject.Provider;

/**
 * The feedback screen's component in the shape Dagger generates: the fragment gets a view model
 * factory whose view model is built with the module's app log.
 */
public final class DaggerFeedbackComponent implements FeedbackComponent {
  private final FeedbackModule feedbackModule;

  private DaggerFeedbackComponent(FeedbackModule feedbackModule) {
    this.feedbackModule = feedbackModule;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The same as calling the builder with no module set, so the default module is used.
   */
  public static FeedbackComponent create() {
    return new Builder().build();
  }

  private FeedbackViewModel getFeedbackViewModel() {
    return new FeedbackViewModel(feedbackModule.provideAppLog());
  }

  @Override
  public void inject(FeedbackFragment fragment) {
    injectFeedbackFragment(fragment);
  }

  private FeedbackFragment injectFeedbackFragment(FeedbackFragment instance) {
    // The method reference defers building, so each get on this provider makes a new view model
    // rather than reusing one.
    Provider<FeedbackViewModel> provider = this::getFeedbackViewModel;
    instance.viewModelFactory = new ViewModelFactory<FeedbackViewModel>(provider);
    return instance;
  }

  public static final class Builder implements FeedbackComponent.Builder {
    private FeedbackModule feedbackModule;

    private Builder() {
    }

    public Builder feedbackModule(FeedbackModule feedbackModule) {
      this.feedbackModule = feedbackModule;
      return this;
    }

    @Override
    public FeedbackComponent build() {
      // A module left unset is replaced here, which is what lets create work without any setup.
      if (feedbackModule == null) {
        this.feedbackModule = new FeedbackModule();
      }
      return new DaggerFeedbackComponent(feedbackModule);
    }
  }
}
