/*
 * Turns Email rows into saved Favorite rows and deletes Favorites, each wrapped in an RxJava 1
 * Observable held by a lazily built singleton. Both addFavorite forms copy the email's uid into
 * favoriteId along with account, content, dates, subject, type and read flag. They stamp
 * modifiedDate with the current epoch milliseconds, write on the IO scheduler and deliver on the
 * Android main thread. Only the list form also sets markedFavorite on each email and saves it.
 * deleteFavorite has no scheduler and runs on the subscribing thread.
 */
package github.hoanv810.bm_library.repository;

import github.hoanv810.bm_library.data.table.Email;
import github.hoanv810.bm_library.data.table.Favorite;

import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class FavoriteRepository {
    private static FavoriteRepository instance = null;

    private FavoriteRepository() {

    }

    public static synchronized FavoriteRepository getInstance() {
        if (instance == null) {
            instance = new FavoriteRepository();
        }
        return instance;
    }

    public Observable<Favorite> addFavorite(final Email email) {
        // Observable.just holds the email given here; the map, and so the save, runs only once
        // subscribed.
        return Observable.just(email).map(new Func1<Email, Favorite>() {
            @Override
            public Favorite call(Email email) {
                Favorite favorite = new Favorite();
                favorite.setFavoriteId(email.getUid());
                favorite.setAccountId(email.getAccountId());
                favorite.setContent(email.getContent());
                favorite.setContentDescription(email.getContentDescription());
                favorite.setSendDate(email.getSendDate());
                favorite.setSubject(email.getSubject());
                favorite.setModifiedDate(new Date().getTime());
                favorite.setContentType(email.getContentType());
                favorite.setRead(email.isRead());
                favorite.save();
                return favorite;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    public Observable<Integer> addFavorite(final List<Email> emailList) {
        return Observable.just(emailList).map(new Func1<List<Email>, Integer>() {
            @Override
            public Integer call(List<Email> emails) {
                // Iterates the captured emailList, which is the same list emitted as emails, so
                // the count returned below matches the rows written.
                for (Email email : emailList) {
                    Favorite favorite = new Favorite();
                    favorite.setFavoriteId(email.getUid());
                    favorite.setAccountId(email.getAccountId());
                    favorite.setContent(email.getContent());
                    favorite.setContentDescription(email.getContentDescription());
                    favorite.setSendDate(email.getSendDate());
                    favorite.setSubject(email.getSubject());
                    favorite.setModifiedDate(new Date().getTime());
                    favorite.setContentType(email.getContentType());
                    favorite.setRead(email.isRead());
                    favorite.save();
                    // The email's own row is updated too, after its favorite has been saved.
                    email.setMarkedFavorite(true);
                    email.save();
                }
                return emails.size();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Integer> deleteFavorite(final List<Favorite> favoriteList) {
        return Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                for (Favorite favorite : favoriteList) {
                    favorite.delete();
                }
                // Emits how many favorites were passed in, once every delete has run.
                subscriber.onNext(favoriteList.size());
                subscriber.onCompleted();
            }
        });
    }

}
