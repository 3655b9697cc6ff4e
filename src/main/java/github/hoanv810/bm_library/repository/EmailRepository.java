/*
 * Persists and queries Email rows through DBFlow behind a lazily created singleton. saveEmails and
 * the list form of enableFavoriteFeature return cold Observables, so nothing is written until
 * something subscribes. saveEmails writes on the IO scheduler and delivers on the Android main
 * thread, while the favorite list form runs on whichever thread subscribes. The single-favorite
 * form and getLatestEmail query synchronously on the caller's thread.
 */
package github.hoanv810.bm_library.repository;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Select;

import github.hoanv810.bm_library.data.table.Email;
import github.hoanv810.bm_library.data.table.Email_Table;
import github.hoanv810.bm_library.data.table.Favorite;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EmailRepository {
    private static EmailRepository instance = null;

    private EmailRepository() {

    }

    /**
     * Synchronized so two threads racing on the first call cannot each build an instance.
     */
    public static synchronized EmailRepository getInstance() {
        if (instance == null) {
            instance = new EmailRepository();
        }
        return instance;
    }

    public Observable<List<Email>> saveEmails(final List<Email> emailList) {
        return Observable.create(new Observable.OnSubscribe<List<Email>>() {
            @Override
            public void call(Subscriber<? super List<Email>> subscriber) {
                for (Email email : emailList) {
                    email.save();
                }
                // Emits the same list it was given, after every email in it has been saved.
                subscriber.onNext(emailList);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Integer> enableFavoriteFeature(final List<Favorite> favoriteList) {
        return Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {

                for (Favorite favorite : favoriteList) {
                    enableFavoriteFeature(favorite);
                }
                // The count is the number of favorites passed in, including any that matched no
                // email.
                subscriber.onNext(favoriteList.size());
                subscriber.onCompleted();
            }
        });
    }

    public void enableFavoriteFeature(Favorite favorite) {
        // The email is matched by uid against the favorite's favoriteId within the same account;
        // when found, its favorite mark is cleared and saved, otherwise nothing happens.
        Email email = new Select().from(Email.class).where(Email_Table.uid.eq(favorite.getFavoriteId()))
                .and(Email_Table.accountId.eq(favorite.getAccountId())).querySingle();
        if (email != null) {
            email.setMarkedFavorite(false);
            email.save();
        }
    }

    public Email getLatestEmail(int accountId) {
        // orderBy with false sorts uid descending, so this is the account's unread email with the
        // largest uid, or null when it has none.
        Email latestEmail = SQLite.select()
                .from(Email.class)
                .where(Email_Table.accountId.eq(accountId))
                .and(Email_Table.read.eq(false))
                .orderBy(Email_Table.uid, false)
                .querySingle();
        if (latestEmail != null && latestEmail.isRead()) {
            latestEmail = null;
        }
        return latestEmail;
    }

}
