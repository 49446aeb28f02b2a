/*
 * Declares Post data access: a LiveData lookup by id, a single insert returning Long, and four
 * updates keyed by postId that return int.
 */
package indian.education.system.database;

import androidx.lifecycle.LiveData;

import indian.education.system.database.model.Post;

public interface PostDAO {
  LiveData<Post> fetchPostById(int postId);

  Long insertOnlySingleRecord(Post post);

  int updatePostForUpvote(int postId, int upvote);

  int updatePostForNotification(int postId, int newspaperId);

  int updatePostForMCQ(int postId, int mcqId, int answer);

  int updatePostForBookmark(int postId, int bookmark);
}
