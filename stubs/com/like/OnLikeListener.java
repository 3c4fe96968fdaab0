// Stand-in for LikeButton (com.like), which no registry serves: the listener a star calls.
package com.like;

public interface OnLikeListener {

    void liked(LikeButton likeButton);

    void unLiked(LikeButton likeButton);
}
