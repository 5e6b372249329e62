/*
 * Routes the comment list's actions in the movie detail screen back to that fragment. Like and
 * dislike both go through the fragment's comment action call with the matching reaction type and
 * the item's position. Reply opens the add-comment sheet for the chosen comment, and showing
 * replies navigates to the comments screen. Comment ids and comments are checked for null first.
 */
package app.cinema.view.callbacks;

import android.os.Bundle;

import androidx.navigation.fragment.NavHostFragment;

import app.adapters.CommentAdapter;
import app.constants.ReactionType;

import ir.zendetro.studio.cinema.R;
import ir.zendetro.studio.cinema.model.Comment;
import ir.zendetro.studio.cinema.view.fragments.MovieDetailFragment;

import kotlin.jvm.internal.Intrinsics;

public final class MovieCommentListener implements CommentAdapter.CommentActionListener {
    public final MovieDetailFragment fragment;

    @Override
    public void onLikeClicked(String commentId, int position) {
        Intrinsics.checkNotNullParameter(commentId, "commentId");
        MovieDetailFragment.sendCommentAction(this.fragment, commentId, ReactionType.LIKE, position);
    }

    @Override
    public void onReplyClicked(Comment comment, int position) {
        Intrinsics.checkNotNullParameter(comment, "comment");
        MovieDetailFragment.showAddCommentSheet(this.fragment, comment);
    }

    @Override
    public void onDislikeClicked(String commentId, int position) {
        Intrinsics.checkNotNullParameter(commentId, "commentId");
        MovieDetailFragment.sendCommentAction(this.fragment, commentId, ReactionType.DISLIKE, position);
    }

    @Override
    public void onShowRepliesClicked(Comment comment, int position) {
        Intrinsics.checkNotNullParameter(comment, "comment");
        Bundle bundle = new Bundle();
        // The comments screen receives the fragment's movie under "movie" and the tapped comment
        // under "parent". The position is not used here.
        bundle.putSerializable("movie", fragment.movie);
        bundle.putSerializable("parent", comment);
        NavHostFragment.findNavController(fragment).navigate(R.id.action_global_commentsFragment, bundle);
    }

    public MovieCommentListener(MovieDetailFragment fragment) {
        this.fragment = fragment;
    }
}
