/*
 * A LiveData observer for comment-action responses that keeps no fields, so one shared static
 * instance can serve every observation.
 */
package app.cinema.view.callbacks;

import androidx.lifecycle.Observer;

import ir.zendetro.studio.cinema.model.CommentActionResponse;

public final class CommentActionObserver<T> implements Observer {
    public static final CommentActionObserver instance = new CommentActionObserver();

    @Override
    public final void onChanged(Object obj) {
        CommentActionResponse commentActionResponse = (CommentActionResponse) obj;
    }
}
