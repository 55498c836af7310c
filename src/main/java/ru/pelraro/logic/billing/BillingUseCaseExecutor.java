/*
 * Runs billing use cases only while the billing client is connected, and queues them and opens a
 * connection otherwise. Each call checks the shared state under the lock. A use case that cannot
 * run yet joins the pending list, and a connection is started unless one is already under way.
 * When setup finishes, the list is drained under the lock. Each drained use case is then executed,
 * or told of the error, with the lock released. A service disconnection only marks the state, so
 * the next call reconnects.
 */
package ru.pelraro.logic.billing;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

class BillingUseCaseExecutor {

    private final Lock lock = new ReentrantLock();
    private final BillingClient billingClient;
    private final List<PlayBillingUseCase> pendingUseCases = new ArrayList<>();
    /**
     * Guarded by lock. CONNECTING means a startConnection call is outstanding and its callback
     * will drain pendingUseCases.
     */
    private State state = State.DISCONNECTED;

    BillingUseCaseExecutor(BillingClient billingClient) {
        this.billingClient = billingClient;
    }

    public void execute(PlayBillingUseCase useCase) {
        if (executeOrQueue(useCase)) {
            // The use case runs after the lock is released, so its own work never holds the
            // executor's lock.
            useCase.execute();
        }
    }

    private boolean executeOrQueue(PlayBillingUseCase useCase) {
        boolean execute = false;

        lock.lock();
        try {
            // Both checks are needed because the client can stop being ready while state still
            // says READY. In that case the use case is queued and, since state is not CONNECTING,
            // a new connection is started.
            if (state == State.READY && billingClient.isReady()) {
                execute = true;
            } else {
                enqueue(useCase);
            }
        } finally {
            lock.unlock();
        }

        return execute;
    }

    private void enqueue(PlayBillingUseCase useCase) {
        pendingUseCases.add(useCase);
        // Extra use cases that arrive while connecting only join the list. This keeps a single
        // startConnection call in flight.
        if (state != State.CONNECTING) {
            state = State.CONNECTING;
            connect();
        }
    }

    private void connect() {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                boolean isSuccess = billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK;
                // The list is drained under the lock, but the callbacks run outside it, so a use
                // case may call execute again without blocking.
                List<PlayBillingUseCase> useCases = drainPendingUseCases(isSuccess);
                notifyUseCases(useCases, isSuccess);
            }

            @Override
            public void onBillingServiceDisconnected() {
                lock.lock();
                try {
                    state = State.DISCONNECTED;
                } finally {
                    lock.unlock();
                }
            }
        });
    }

    private List<PlayBillingUseCase> drainPendingUseCases(boolean isSuccess) {
        lock.lock();
        try {
            state = isSuccess ? State.READY : State.DISCONNECTED;
            // A snapshot is taken before clearing. A use case queued after this point finds state
            // READY or DISCONNECTED, never CONNECTING, so it starts its own connection instead of
            // being lost.
            ArrayList<PlayBillingUseCase> useCases = new ArrayList<>(pendingUseCases);
            pendingUseCases.clear();
            return useCases;
        } finally {
            lock.unlock();
        }
    }

    private void notifyUseCases(List<PlayBillingUseCase> useCaseList, boolean isSuccess) {
        for (PlayBillingUseCase useCase : useCaseList) {
            if (isSuccess) {
                useCase.execute();
            } else {
                useCase.notifyError();
            }
        }
    }

    private enum State {
        READY, DISCONNECTED, CONNECTING
    }

}
