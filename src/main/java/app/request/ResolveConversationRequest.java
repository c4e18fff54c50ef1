/*
 * Closes a conversation. getData publishes an UpdateConversationField for conversationId with the
 * default field and state CLOSE. The handler treats any code above 201 as a failure and calls
 * onError; otherwise it calls onSuccess with the response body. The callback is optional; with
 * none set, the result is only logged. Unlike the other requests, the constructor passes brandId
 * itself to the base class.
 */
package app.request;

import com.evdedex.api.response.types.ConversationState;

import app.callback.LoadCallback;

import handlers.ResponseHandler;

import logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import protocol.BaseRequest;
import protocol.StringResponse;
import protocol.UpdateConversationField;

public class ResolveConversationRequest extends BaseRequest<StringResponse,ResolveConversationRequest>
{
    public String conversationId;
    public LoadCallback<String, Throwable> resultCallback;

    public ResolveConversationRequest(String brandId, String conversationId) {
        super(brandId);
        this.conversationId = conversationId;
    }

    @Override
    public String getRequestName() {
        return "ResolveConversationRequest";
    }

    @Override
    public ResponseHandler<StringResponse, ResolveConversationRequest> getResponseHandler() {
        return new ResponseHandler<StringResponse, ResolveConversationRequest>() {
            @Override
            public boolean handle(StringResponse resolveConversationResponse) {
                // 200 and 201 count as success, while 202 and above fail; any code of 201 or
                // below, including one under 200, goes to onSuccess.
                if(resolveConversationResponse.code > 201){//Fail response
                    Logger.instance.warn("ResolveConversationRequest", "Received bad response (" + resolveConversationResponse.code + ").");
                    if (resultCallback != null) {
                        resultCallback.onError(new Exception("Failed to resolve conversation, response: " + resolveConversationResponse));
                    }
                }
                else{
                    if (resultCallback != null) {
                        resultCallback.onSuccess(resolveConversationResponse.getBody());
                    }
                }
                // Logged after the callback, for both success and failure.
                Logger.instance.debug("ResolveConversationRequest", "Got resolve conversation response: " + resolveConversationResponse);
                return true;
            }

            @Override
            public String getResponseType() {
                return null;
            }

            @Override
            public StringResponse parse(JSONObject jsonObject) throws JSONException {
                return new StringResponse(jsonObject);
            }
        };
    }

    @Override
    public String getData() {
        UpdateConversationField resolveConversationPublish = new UpdateConversationField(conversationId, UpdateConversationField.createDefault(), ConversationState.CLOSE);
        return resolveConversationPublish.toJsonString(getRequestId());
    }

    /**
     * Must be set before the response arrives for the result to reach the caller.
     */
    public void setResultCallback(LoadCallback<String, Throwable> resultCallback) {
        this.resultCallback = resultCallback;
    }
}
