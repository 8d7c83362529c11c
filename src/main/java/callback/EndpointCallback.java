/*
 * Turns the Retrofit result of the directory lookup into a view model state. A usable endpoint is
 * stored as the base URL and success is posted. Every other outcome becomes an ErrorState with a
 * short message.
 */
package callback;

import com.briverix.bluecolibri.network.response.EndpointResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import viewmodel.CompanySelectorViewModel;
import viewmodel.ErrorState;
import viewmodel.SuccessState;

public final class EndpointCallback implements Callback<EndpointResponse> {
    private final CompanySelectorViewModel viewModel;

    public EndpointCallback(CompanySelectorViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(Call<EndpointResponse> call, Response<EndpointResponse> response) {
        EndpointResponse body = response.body();
        // A 200 reply with an empty body, or with {} (which leaves endpoint null), falls through
        // to the error branch.
        if (response.isSuccessful() && body != null && body.endpoint != null) {
            // The URL is stored before the state changes, so observers reacting to success already
            // find it.
            viewModel.preferences.setBaseUrl(body.endpoint);
            viewModel.state.setValue(SuccessState.INSTANCE);
        } else {
            // A 404 reply gives "HTTP 404"; a successful reply without an endpoint gives "No
            // endpoint".
            viewModel.state.setValue(new ErrorState(response.isSuccessful() ? "No endpoint" : "HTTP " + response.code()));
        }
    }

    @Override
    public void onFailure(Call<EndpointResponse> call, Throwable t) {
        // String.valueOf turns a null message into the text "null" instead of failing.
        viewModel.state.setValue(new ErrorState(String.valueOf(t.getMessage())));
    }
}
