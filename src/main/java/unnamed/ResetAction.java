package unnamed;

public final class ResetAction extends FunctionBase implements BundleProvider2 {
   public final UiEvent event;
   public final EventHost viewModel;

   public ResetAction(EventHost viewModel, UiEvent event) {
      super(0);
      this.viewModel = viewModel;
      this.event = event;
   }

   @Override
   public final Object invoke() {
      // Each invocation sends the same captured event to the view model's onEvent.
      this.viewModel.onEvent.invoke(this.event);
      return Unit.INSTANCE;
   }
}
