/*
 * Fetches the user's closed-conversation history for one account as a command object: the
 * constructor clamps the time window and builds the first search URL, and execute() sends it. Each
 * successful response is appended to the shared conversations list, and while the server returns a
 * next-page URL, execute() calls itself again with that URL. The callback receives either the
 * accumulated list or an error. Through accountContext.setFetchingHistory it is marked true while
 * a request is in flight and false on every terminal path.
 */
package com.evdedex.messaging.network.http;

import commands.Command;
import app.callback.LoadCallback;

import android.net.Uri;
import android.text.TextUtils;

import messaging.ChatSdk;

import com.evdedex.infra.errors.ErrorCode;
import com.evdedex.infra.network.http.request.HttpGetRequest;
import com.evdedex.infra.network.http.request.HttpRequest;

import conversation.response.ConversationResponseModel;

import app.conversations.AccountInfo;
import conversations.ConversationHistoryResponse;

import http.HttpClient;

import logging.Logger;

import java.util.ArrayList;

public class IncaGetConversationsListRequest implements Command {

    /**
     * Page size sent as the limit parameter of the first URL; later pages come from the server's
     * next-page URL as is.
     */
    private final int MAX_LIMIT = 100;
    public String accountId;
    public final long startFrom;
    public long startTo;
    public LoadCallback<ArrayList<ConversationResponseModel>, Exception> callback;
    public String requestUrl;
    public final ChatSdk accountContext;
    /**
     * Accumulates results across every page of one run, so a later failure can still deliver the
     * earlier pages.
     */
    public ArrayList<ConversationResponseModel> conversations = new ArrayList<>();

    public IncaGetConversationsListRequest(ChatSdk _accountContext,
                                     String _accountId,
                                     long _startFrom,
                                     long _startTo,
                                     long _offset,
                                     LoadCallback<ArrayList<ConversationResponseModel>, Exception> _callback) {
        accountId = _accountId;
        accountContext = _accountContext;
        callback = _callback;

        // history reaches back about 13 months
        long startDate =(System.currentTimeMillis() - 34070400000L);
        // A start earlier than the cutoff is moved up to the cutoff. The reassigned parameter, not
        // the field, is what the equality check below compares.
        if (_startFrom < startDate) {
            _startFrom = startDate;
        }
        startFrom = _startFrom;
        startTo = _startTo;

        // An end before the cutoff means the whole window is outside the retained history. The
        // callback then gets an empty success at once, and requestUrl stays null.
        if (_startTo < startDate) {
            startTo = startDate;
            Logger.instance.warn("IncaGetConversationsListRequest", "Got startTo that is older than 13 months ago. aborting...");
            _callback.onSuccess(new ArrayList<ConversationResponseModel>() {
            });
            return;
        }

        // An empty window, for example startFrom 1000 and startTo 1000, also yields an empty
        // success without a request. Because _startFrom may already be clamped, an original start
        // before the cutoff counts as equal when startTo sits exactly on the cutoff.
        if (_startTo == _startFrom) {
            Logger.instance.warn("IncaGetConversationsListRequest", "start to == start from , no need to bring data");
            callback.onSuccess(new ArrayList<ConversationResponseModel>() {
            });
            return;
        }
        // The host comes from the account's configured service domain. When no domain is set,
        // requestUrl stays null.
        String _url = accountContext.accounts.getServiceDomain(accountId, "msgHist");

        if (!TextUtils.isEmpty(_url)) {
            // Builds the search URL with the clamped bounds, the caller's offset, newest-first
            // sorting and only closed conversations.
            requestUrl = Uri.parse(String.format("https://%s/messaging_history/api/account/%s/conversations/consumer/metadata/%s", _url, accountId, "search"))
                    .buildUpon()
                    .appendQueryParameter("state", "close")
                    .appendQueryParameter("startFrom", String.valueOf(startFrom))
                    .appendQueryParameter("startTo", String.valueOf(startTo))
                    .appendQueryParameter("offset", String.valueOf(_offset))
                    .appendQueryParameter("limit", String.valueOf(MAX_LIMIT))
                    .appendQueryParameter("sort", "start:desc")
                    .appendQueryParameter("source", "SDK_Android_History")
                    .build()
                    .toString();
        }
    }

    @Override
    public void execute() {
        // Covers the early-return and missing-domain cases from the constructor. Paging overwrites
        // requestUrl before re-entering here.
        if (TextUtils.isEmpty(requestUrl)) {
            Logger.instance.debug("IncaGetConversationsListRequest", "mRequestUrl is empty");
            return;
        }
        AccountInfo account = accountContext.accounts.getAccount(accountId);
        if (account == null) {
            Logger.instance.debug("IncaGetConversationsListRequest", "mAccountsController is empty");
            accountContext.setFetchingHistory(false);
            // If the account disappears between pages, the pages already gathered are returned as
            // a success instead of an error.
            if (conversations.isEmpty()) {
                callback.onError(new Exception("Account not found"));
            } else {
                callback.onSuccess(conversations);
            }
            return;
        }

        // gets the inca conversation list.
        accountContext.setFetchingHistory(true);
        Logger.instance.debug("IncaGetConversationsListRequest", "Getting inca conversation list url " + requestUrl);
        HttpRequest request = new HttpGetRequest(requestUrl);

        // The bearer token and pinning keys are read on every call, so each page request uses the
        // account's current values.
        request.addHeader("Authorization", "Bearer " + account.getToken());
        request.setCertificatePinningKeys(accountContext.accounts.getCertificatePinningKeys(accountId));
        request.setTimeout(30000);
        request.setCallback(new LoadCallback<String, Exception>() {
            @Override
            public void onError(Exception e) {
                Logger.instance.error("IncaGetConversationsListRequest", ErrorCode.ERR_000000C5, "Exception running inca conversation list.", e);
                accountContext.setFetchingHistory(false);
                // if no conversation in the list, then return an error, if its not the first request, then return the results.
                if (conversations.isEmpty()) {
                    // On the first page nothing has been gathered, so the transport error is
                    // passed on. On later pages the partial list wins.
                    callback.onError(e);
                } else {
                    callback.onSuccess(conversations);
                }
            }

            @Override
            public void onSuccess(String response) {
                try {
                    Logger.instance.debug("IncaGetConversationsListRequest", "onSuccess with INCA history response details " + response);

                    // An empty body or a missing conversations array ends the run with an error
                    // and clears the fetching flag.
                    if (TextUtils.isEmpty(response)) {
                        accountContext.setFetchingHistory(false);
                        callback.onError(new Exception("Empty response"));
                        return;
                    }

                    ConversationHistoryResponse history = new ConversationHistoryResponse(response);


                    if (history.getConversations() == null) {
                        accountContext.setFetchingHistory(false);
                        callback.onError(new Exception("Empty conversation list from INCA"));
                        return;
                    }

                    Logger.instance.debug("IncaGetConversationsListRequest", "onSuccess with INCA history: got "+history.getConversations().size()+" num of total conversations: " + history.getTotal());

                    conversations.addAll(history.getConversations());
                    // A non-empty next-page URL replaces requestUrl and re-runs execute(), which
                    // appends to the same list. Only the final page invokes onSuccess.
                    if (!TextUtils.isEmpty(history.nextPageUrl)) { // Handle paging
                        requestUrl = history.nextPageUrl;
                        Logger.instance.debug("IncaGetConversationsListRequest", "More results available, sending next request...");
                        IncaGetConversationsListRequest.this.execute();
                    } else {
                        accountContext.setFetchingHistory(false);
                        callback.onSuccess(conversations);
                    }
                } catch (Exception ex) {
                    // Parsing failures, including ones thrown by the callback's own handling, end
                    // the run as an error with the fetching flag cleared.
                    accountContext.setFetchingHistory(false);
                    Logger.instance.error("IncaGetConversationsListRequest", ErrorCode.ERR_000000C4, "Error parsing inca conversation list.", ex);
                    callback.onError(ex);
                }
            }
        });
        HttpClient.send(request);
    }


}
