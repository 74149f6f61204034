package start;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.robolectric.android.controller.ContentProviderController;

/**
 * STAND-IN for the phone's media store (Robolectric has no media provider): a ContentProvider with the
 * authority "media" over a folder of pictures. Each picture file (jpg, jpeg, png, webp, gif, bmp) in the
 * folder or in one of its sub-folders is a row of content://media/external/images/media; a sub-folder is an
 * album (bucket), the folder itself is the album named after it. Rows carry the MediaStore columns the app
 * reads (_id, _data, _display_name, _size, mime_type, bucket_id, bucket_display_name, date_added,
 * date_modified, datetaken, orientation, width, height, relative_path), dated by the file's modification time.
 * Queries take selections of the form "col = ? AND col > ? ...", sort orders "col [asc|desc], ..." and the
 * query-arg bundle (sort columns and direction, group columns: one row per group). Other collections (video,
 * thumbnails) are empty. openFile gives the picture (ContentResolver.openInputStream, Glide); insert makes a
 * new empty file in the album that the relative path names (its last folder; Pictures or DCIM alone: the
 * folder itself), to be written through openOutputStream, as the camera and the exports do.
 */
public class MediaStoreProvider extends ContentProvider {
  private static final Pattern TERM = Pattern.compile("\\s*(\\w+)\\s*(=|!=|<>|>=|<=|>|<)\\s*\\?\\s*");
  private static final List<String> COLUMNS = List.of("_id", "_data", "_display_name", "_size", "mime_type", "bucket_id",
      "bucket_display_name", "date_added", "date_modified", "datetaken", "orientation", "width", "height", "relative_path");
  private final File dir;
  private final Map<File, Long> ids = new LinkedHashMap<>(); // a picture keeps its _id while the store runs

  public MediaStoreProvider(File dir) {
    this.dir = dir.getAbsoluteFile();
  }

  /** Registers a media store over dir with Robolectric's content resolver. */
  public static MediaStoreProvider register(File dir) {
    dir.mkdirs();
    ProviderInfo info = new ProviderInfo();
    info.authority = "media";
    return ContentProviderController.of(new MediaStoreProvider(dir)).create(info).get();
  }

  @Override
  public boolean onCreate() {
    return true;
  }

  private static boolean isPicture(File f) {
    return f.isFile() && f.getName().toLowerCase(Locale.ROOT).matches(".*\\.(jpe?g|png|webp|gif|bmp)");
  }

  /** All pictures, with new ones given the next ids, oldest first. */
  private synchronized Map<File, Long> scan() {
    List<File> found = new ArrayList<>();
    File[] top = dir.listFiles();
    for (File f : top == null ? new File[0] : top) {
      if (isPicture(f)) found.add(f);
      // Only the folder and its direct sub-folders are read, so pictures nested deeper get no row,
      // whereas the phone's media store indexes every depth.
      File[] sub = f.isDirectory() ? f.listFiles(MediaStoreProvider::isPicture) : null;
      if (sub != null) found.addAll(Arrays.asList(sub));
    }
    found.sort(Comparator.comparingLong(File::lastModified).thenComparing(File::getPath));
    ids.keySet().retainAll(found);
    for (File f : found) if (!ids.containsKey(f)) ids.put(f, ids.values().stream().max(Long::compare).orElse(0L) + 1);
    return new LinkedHashMap<>(ids);
  }

  private File file(Uri uri) throws FileNotFoundException {
    List<String> p = uri.getPathSegments();
    if (p.size() == 4 && "images".equals(p.get(1))) {
      for (Map.Entry<File, Long> e : scan().entrySet()) if (e.getValue().toString().equals(p.get(3))) return e.getKey();
    }
    throw new FileNotFoundException("no picture " + uri);
  }

  private static String mime(File f) {
    String n = f.getName().toLowerCase(Locale.ROOT);
    String ext = n.substring(n.lastIndexOf('.') + 1);
    return "image/" + (ext.equals("jpg") ? "jpeg" : ext);
  }

  private Object value(String column, File f, long id) {
    File album = f.getParentFile();
    long seconds = f.lastModified() / 1000;
    switch (column) {
      case "_id": return id;
      case "_data": return f.getPath();
      case "_display_name": return f.getName();
      case "_size": return f.length();
      case "mime_type": return mime(f);
      case "bucket_id": return album.getPath().toLowerCase(Locale.ROOT).hashCode();
      case "bucket_display_name": return album.getName();
      // date_added is the file's modification time here, whereas the phone's media store records
      // when the row was added.
      case "date_added": case "date_modified": return seconds;
      // datetaken is also the modification time, in milliseconds, whereas the phone's store takes
      // it from the picture's EXIF date when there is one.
      case "datetaken": return f.lastModified();
      // Always 0 here, because the EXIF orientation that the phone's store reports is not read.
      case "orientation": return 0;
      // This path is relative to this folder, so a top-level picture gives "" and one in album
      // Trips gives "Trips/". On the phone the path runs from the storage root, such as
      // "Pictures/Trips/".
      case "relative_path": return album.equals(dir) ? "" : album.getName() + "/";
      case "width": case "height": {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(f.getPath(), o);
        return column.equals("width") ? o.outWidth : o.outHeight;
      }
      default: throw new IllegalArgumentException("stand-in media store: no column " + column);
    }
  }

  private static int compare(Object a, Object b) {
    if (a instanceof Number x && b instanceof Number y) return Double.compare(x.doubleValue(), y.doubleValue());
    try {
      if (a instanceof Number x) return Double.compare(x.doubleValue(), Double.parseDouble(String.valueOf(b)));
    } catch (NumberFormatException e) { /* compared as text below */ }
    return String.valueOf(a).compareTo(String.valueOf(b));
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
    return query(uri, projection, ContentResolver.createSqlQueryBundle(selection, selectionArgs, sortOrder), null);
  }

  @Override
  public Cursor query(Uri uri, String[] projection, Bundle args, CancellationSignal cancel) {
    String[] columns = projection != null ? projection : COLUMNS.toArray(new String[0]);
    MatrixCursor cursor = new MatrixCursor(columns);
    List<String> p = uri.getPathSegments();
    if (p.size() < 3 || !"images".equals(p.get(1)) || !"media".equals(p.get(2))) return cursor; // video, thumbnails ...
    if (args == null) args = Bundle.EMPTY;
    List<Map.Entry<File, Long>> rows = new ArrayList<>(scan().entrySet());
    if (p.size() == 4) rows.removeIf(e -> !e.getValue().toString().equals(p.get(3)));
    // selection: "col op ? AND col op ? ..."
    String selection = args.getString(ContentResolver.QUERY_ARG_SQL_SELECTION);
    String[] selectionArgs = args.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS);
    if (selection != null && !selection.isBlank()) {
      String[] terms = selection.split("(?i)\\s+and\\s+");
      for (int t = 0; t < terms.length; t++) {
        Matcher m = TERM.matcher(terms[t]);
        // The phone's store runs any SQL selection, but here anything beyond "col op ?" terms
        // joined by AND, such as OR, LIKE or a literal value, throws.
        if (!m.matches()) throw new IllegalArgumentException("stand-in media store: unsupported selection " + selection);
        String column = m.group(1), op = m.group(2), arg = selectionArgs[t];
        rows.removeIf(e -> {
          int c = compare(value(column, e.getKey(), e.getValue()), arg);
          return !switch (op) {
            case "=" -> c == 0;
            case "!=", "<>" -> c != 0;
            case ">" -> c > 0;
            case "<" -> c < 0;
            case ">=" -> c >= 0;
            default -> c <= 0;
          };
        });
      }
    }
    // order: "col [asc|desc], ..." or the sort columns and direction of the bundle; ties by _id
    List<String[]> order = new ArrayList<>();
    String sortOrder = args.getString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER);
    if (sortOrder != null && !sortOrder.isBlank()) {
      for (String s : sortOrder.trim().split("\\s*,\\s*")) order.add(s.split("\\s+"));
    } else if (args.containsKey(ContentResolver.QUERY_ARG_SORT_COLUMNS)) {
      boolean desc = args.getInt(ContentResolver.QUERY_ARG_SORT_DIRECTION) == ContentResolver.QUERY_SORT_DIRECTION_DESCENDING;
      for (String s : args.getStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS)) order.add(new String[] {s, desc ? "desc" : "asc"});
    }
    Comparator<Map.Entry<File, Long>> by = (a, b) -> 0;
    for (String[] o : order) {
      Comparator<Map.Entry<File, Long>> c = (a, b) -> compare(value(o[0], a.getKey(), a.getValue()), value(o[0], b.getKey(), b.getValue()));
      by = by.thenComparing(o.length > 1 && o[1].equalsIgnoreCase("desc") ? c.reversed() : c);
    }
    boolean desc = !order.isEmpty() && order.get(0).length > 1 && order.get(0)[1].equalsIgnoreCase("desc");
    Comparator<Map.Entry<File, Long>> byId = Map.Entry.comparingByValue();
    rows.sort(by.thenComparing(desc ? byId.reversed() : byId));
    // grouping: the first row of each group
    String[] groups = args.getStringArray(ContentResolver.QUERY_ARG_GROUP_COLUMNS);
    Set<List<Object>> seen = new HashSet<>();
    for (Map.Entry<File, Long> e : rows) {
      if (groups != null) {
        List<Object> key = new ArrayList<>();
        for (String g : groups) key.add(value(g, e.getKey(), e.getValue()));
        if (!seen.add(key)) continue;
      }
      Object[] row = new Object[columns.length];
      for (int i = 0; i < columns.length; i++) row[i] = value(columns[i], e.getKey(), e.getValue());
      cursor.addRow(row);
    }
    return cursor;
  }

  @Override
  public String getType(Uri uri) {
    try {
      return mime(file(uri));
    } catch (FileNotFoundException e) {
      return null;
    }
  }

  @Override
  public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
    return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode));
  }

  @Override
  public Uri insert(Uri uri, ContentValues values) {
    String name = values.getAsString("_display_name");
    if (name == null) name = "IMG_" + System.currentTimeMillis() + ".jpg";
    if (!name.contains(".")) name += "image/png".equals(values.getAsString("mime_type")) ? ".png" : ".jpg";
    String relative = values.getAsString("relative_path");
    String[] folders = relative == null ? new String[0] : relative.split("/+");
    String album = folders.length == 0 ? "" : folders[folders.length - 1];
    // Any relative path is accepted here and only its last folder is kept, whereas since Android
    // 10 the phone's store rejects image rows whose relative path does not start with DCIM or
    // Pictures.
    File folder = album.isEmpty() || album.equals("Pictures") || album.equals("DCIM") ? dir : new File(dir, album);
    folder.mkdirs();
    File f = new File(folder, name);
    String stem = name.substring(0, name.lastIndexOf('.')), ext = name.substring(name.lastIndexOf('.'));
    for (int n = 1; f.exists(); n++) f = new File(folder, stem + " (" + n + ")" + ext);
    try {
      if (!f.createNewFile()) return null;
    } catch (IOException e) {
      return null;
    }
    Uri row = Uri.parse("content://media/external/images/media/" + scan().get(f));
    getContext().getContentResolver().notifyChange(row, null);
    return row;
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
    try {
      file(uri);
      return 1; // the columns an app may set (is_pending ...) change nothing here
    } catch (FileNotFoundException e) {
      return 0;
    }
  }

  @Override
  public int delete(Uri uri, String selection, String[] selectionArgs) {
    try {
      return file(uri).delete() ? 1 : 0;
    } catch (FileNotFoundException e) {
      return 0;
    }
  }
}
