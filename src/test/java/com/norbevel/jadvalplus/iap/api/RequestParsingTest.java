/*
 * Feeds the app's API request classes answers through a real Volley queue whose network is a
 * lambda, and checks that answers missing a field the app reads, with a malformed body or with an
 * error status reach only the error listener. The answer helper runs one request at a time and
 * waits until Volley reports it finished; every callback appends a word to heard, so the test
 * compares the whole list once at the end.
 */
package com.norbevel.jadvalplus.iap.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.volley.ExecutorDelivery;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.ServerError;
import com.android.volley.toolbox.NoCache;
import com.norbevel.jadvalplus.iap.ErrorListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class RequestParsingTest {

    /**
     * Callbacks run on Volley's dispatcher thread here while the test thread reads the list, hence
     * a thread-safe copy-on-write list.
     */
    private final List<String> heard = new CopyOnWriteArrayList<>();
    private final ErrorListener error = () -> heard.add("error");

    @Test
    public void answersLackingWhatTheAppReadsGoOnlyToTheErrorListener() throws Exception {
        // Each of the seven calls below must add "error" and nothing else; a success listener
        // firing would add its own word and fail the final comparison.
        answer(200, "{\"Coin\":5,\"RemainingSeconds\":0,\"EasyLevel\":1,\"NormalLevel\":0}", new UserInfo()
                .setUserInfoListener((coins, seconds, backup) -> heard.add("info")).setErrorListener(error)
                .getUserInfo("d", "t"));
        answer(200, "{\"EnoughCoin\":true}", new UseCoin()
                .setUseCoinListener((enough, coins) -> heard.add("used")).setErrorListener(error).useCoin("d", "t"));
        answer(200, "{\"Status\":\"not due\",\"Coin\":5}", new AppendCoin()
                .setAppendCoinListener(coins -> heard.add("appended")).setErrorListener(error)
                .setCoinsAppended(AppendCoin.AppendType.Daily).appendCoin("d", "t"));
        answer(200, "{\"Status\":\"ok\"}", new RegisterDevice().setUsernameListener(name -> {
        }).setRegisterDeviceListener(token -> heard.add("token")).setErrorListener(error).registerDevice("d"));
        // The first product is complete; the second has only its id, so the array as a whole
        // cannot be read.
        answer(200, "[" + product(1) + ",{\"ProductId\":2}]", new GetProducts()
                .setProductsListener(products -> heard.add("products")).setErrorListener(error).getProducts("d", "t"));
        // A body that is not JSON at all, sent with status 200.
        answer(200, "<html>bad gateway</html>", new RequestPayment()
                .setPaymentUrlListener(url -> heard.add("url")).setErrorListener(error).requestPayment("d", "t", "1"));
        // The 401 goes through the network lambda's ServerError path rather than a parse failure.
        answer(401, "{\"Status\":\"invalid token\"}", new UseCoin()
                .setUseCoinListener((enough, coins) -> heard.add("used")).setErrorListener(error).useCoin("d", "t"));
        assertEquals(Collections.nCopies(7, "error"), heard);
    }

    private static String product(int id) {
        return "{\"ProductId\":" + id + ",\"ProductFaName\":\"a\",\"ProductEnName\":\"a\",\"ProductIcon\":\"iap_1\","
                + "\"ProductCategory\":\"coin\",\"ProductEnUnit\":\"Toman\",\"ProductFaUnit\":\"t\",\"ProductPrice\":900,"
                + "\"Discount\":10,\"BasePrice\":1000}";
    }

    /** Runs the request through Volley with a network that gives this answer. */
    private static void answer(int status, String body, Request<?> request) throws InterruptedException {
        // No cache, and a network that builds the response from status and body; statuses of 300
        // and up throw ServerError, so Volley sends them to the request's error path.
        RequestQueue queue = new RequestQueue(new NoCache(), sent -> {
            NetworkResponse response = new NetworkResponse(status, body.getBytes(StandardCharsets.UTF_8), false, 0,
                    Collections.emptyList());
            if (status >= 300) throw new ServerError(response);
            return response;
        }, 1, new ExecutorDelivery(Runnable::run));
        CountDownLatch done = new CountDownLatch(1);
        // Volley calls finished listeners after delivering the answer, so when the latch opens the
        // request's callback has already run.
        queue.addRequestFinishedListener(finished -> done.countDown());
        queue.start();
        queue.add(request);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // Stops the queue's dispatcher threads so each call leaves none running.
        queue.stop();
    }
}
