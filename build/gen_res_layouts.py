"""Layout derivation for build/gen_res.py: reads DataBinderMapperImpl and the binding classes in app/databinding
and works out, per layout, the views each binding holds (slot, class, id or binding_<n> tag, includes)."""
import glob
import os
import re

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, "src/main/java")
MAPPER = os.path.join(SRC, "com/galtavik/happy/DataBinderMapperImpl.java")

# Simple names of framework widgets that LayoutInflater finds without a package (android.widget / android.view /
# android.webkit).
SHORT_OK = ("android.widget.", "android.view.", "android.webkit.")

# Known library / framework classes by simple name, for casts that are not imported.
KNOWN = {
    "View": "android.view.View", "ViewGroup": "android.view.ViewGroup", "SurfaceView": "android.view.SurfaceView",
    "TextureView": "android.view.TextureView", "ViewStub": "android.view.ViewStub", "WebView": "android.webkit.WebView",
    "RecyclerView": "androidx.recyclerview.widget.RecyclerView",
    "ConstraintLayout": "androidx.constraintlayout.widget.ConstraintLayout",
    "Guideline": "androidx.constraintlayout.widget.Guideline", "Group": "androidx.constraintlayout.widget.Group",
    "CoordinatorLayout": "androidx.coordinatorlayout.widget.CoordinatorLayout",
    "CardView": "androidx.cardview.widget.CardView", "ViewPager": "androidx.viewpager.widget.ViewPager",
    "ViewPager2": "androidx.viewpager2.widget.ViewPager2",
    "SwipeRefreshLayout": "androidx.swiperefreshlayout.widget.SwipeRefreshLayout",
    "NestedScrollView": "androidx.core.widget.NestedScrollView",
    "ContentLoadingProgressBar": "androidx.core.widget.ContentLoadingProgressBar",
    "AppCompatImageView": "androidx.appcompat.widget.AppCompatImageView",
    "AppCompatTextView": "androidx.appcompat.widget.AppCompatTextView",
    "AppCompatEditText": "androidx.appcompat.widget.AppCompatEditText",
    "AppCompatSeekBar": "androidx.appcompat.widget.AppCompatSeekBar",
    "AppCompatButton": "androidx.appcompat.widget.AppCompatButton",
    "AppCompatCheckBox": "androidx.appcompat.widget.AppCompatCheckBox",
    "SwitchCompat": "androidx.appcompat.widget.SwitchCompat",
    "AppBarLayout": "com.google.android.material.appbar.AppBarLayout",
    "CollapsingToolbarLayout": "com.google.android.material.appbar.CollapsingToolbarLayout",
    "TabLayout": "com.google.android.material.tabs.TabLayout",
    "BottomNavigationView": "com.google.android.material.bottomnavigation.BottomNavigationView",
    "FlexboxLayout": "com.google.android.flexbox.FlexboxLayout",
    "CircleIndicator": "me.relex.circleindicator.CircleIndicator",
    "SmartRefreshLayout": "com.scwang.smartrefresh.layout.SmartRefreshLayout",
}
for _w in ("TextView", "ImageView", "LinearLayout", "FrameLayout", "RelativeLayout", "Button", "ImageButton",
           "ProgressBar", "RadioButton", "RadioGroup", "EditText", "CheckBox", "ScrollView", "HorizontalScrollView",
           "Space", "ViewSwitcher", "VideoView", "ListView", "TableLayout", "TableRow", "SeekBar", "Switch",
           "ViewFlipper", "ViewAnimator", "GridView", "CheckedTextView", "ToggleButton", "Chronometer",
           "TextSwitcher", "ImageSwitcher", "RatingBar", "AutoCompleteTextView", "GridLayout", "HorizontalScrollView"):
    KNOWN.setdefault(_w, "android.widget." + _w)

SINGLE_CHILD = ("ScrollView", "HorizontalScrollView", "NestedScrollView", "ObservableScrollView")


def read(path):
    return open(path, encoding="utf-8", errors="replace").read()


def strip_comments(text):
    text = re.sub(r"/\*.*?\*/", " ", text, flags=re.S)
    return re.sub(r"//[^\n]*", " ", text)


def imports_of(text):
    out = {}
    for m in re.finditer(r"^\s*import\s+([\w.]+)\s*;", text, flags=re.M):
        fq = m.group(1)
        out[fq.rsplit(".", 1)[-1]] = fq
    return out


def find_source(fq):
    """Path of an own or stub source file for a fully-qualified class name, or None."""
    rel = fq.replace(".", "/") + ".java"
    for base in (SRC, os.path.join(ROOT, "stubs")):
        for cand in glob.glob(os.path.join(base, "**", rel), recursive=True) if base.endswith("stubs") else [
                os.path.join(base, rel)]:
            if os.path.exists(cand):
                return cand
    return None


_simple_index = None


def simple_index():
    """Simple class name -> list of fully-qualified names for every own source file."""
    global _simple_index
    if _simple_index is None:
        _simple_index = {}
        for path in glob.glob(os.path.join(SRC, "**", "*.java"), recursive=True):
            rel = os.path.relpath(path, SRC)[:-5]
            if ".2" in rel:
                continue
            fq = rel.replace("/", ".")
            _simple_index.setdefault(fq.rsplit(".", 1)[-1], []).append(fq)
    return _simple_index


def resolve(name, imports, pkg):
    if "." in name:
        return name
    if name in imports:
        return imports[name]
    if find_source(pkg + "." + name):
        return pkg + "." + name
    if name in KNOWN:
        return KNOWN[name]
    cands = simple_index().get(name, [])
    if len(cands) == 1:
        return cands[0]
    if cands:
        return sorted(cands)[0]
    return None


def parse_mapper():
    """[(layout, folder, impl simple name)] in mapper order; folder is 'layout' or e.g. 'layout-tr'."""
    text = read(MAPPER)
    imports = imports_of(text)
    rows = []
    for m in re.finditer(r'if\s*\(\s*"(layout[\w-]*)/(\w+)_0"\.equals\(tag\)\)\s*\{\s*return\s+new\s+([\w.]+)\(',
                         text):
        cls = m.group(3)
        rows.append((m.group(2), m.group(1), imports.get(cls, "app.databinding." + cls)))
    return rows


def split_top(args):
    out, depth, cur = [], 0, ""
    for ch in args:
        if ch in "([{<":
            depth += 1
        elif ch in ")]}>":
            depth -= 1
        if ch == "," and depth == 0:
            out.append(cur)
            cur = ""
        else:
            cur += ch
    if cur.strip():
        out.append(cur)
    return [a.strip() for a in out]


def parse_binding(fq):
    """Facts from a binding implementation class: count, ids, includes, slot classes."""
    path = find_source(fq)
    if not path:
        return None
    raw = read(path)
    text = strip_comments(raw)
    imports = imports_of(text)
    pkg = fq.rsplit(".", 1)[0]
    info = {"class": fq, "path": path, "count": None, "ids": {}, "includes": {}, "slots": {}, "root_field": None}
    m = re.search(r"mapBindings\(\s*\w+\s*,\s*\w+\s*,\s*(\d+)\s*,", text)
    if m:
        info["count"] = int(m.group(1))
    for m in re.finditer(r"\.put\(\s*(?:[\w.]*\.)?R\.id\.(\w+)\s*,\s*(\d+)\s*\)", text):
        info["ids"][int(m.group(2))] = m.group(1)
    for m in re.finditer(r"setIncludes\(\s*(\d+)\s*,\s*new\s+String\s*\[\s*\]\s*\{([^}]*)\}\s*,\s*"
                         r"new\s+int\s*\[\s*\]\s*\{([^}]*)\}\s*,\s*new\s+int\s*\[\s*\]\s*\{([^}]*)\}", text):
        parent = int(m.group(1))
        names = re.findall(r'"(\w+)"', m.group(2))
        idxs = [int(x) for x in re.findall(r"\d+", m.group(3))]
        lays = re.findall(r"R\.layout\.(\w+)", m.group(4))
        for i, name in enumerate(names):
            if i < len(idxs):
                info["includes"][idxs[i]] = (parent, name)
    for m in re.finditer(r"\(\s*([\w.]+)\s*\)\s*(?:[\w.]*\.)?mapBindings\([^;]*?\)\s*\[\s*(\d+)\s*\]", text):
        info["slots"].setdefault(int(m.group(2)), resolve(m.group(1), imports, pkg) or m.group(1))
    # the Object[] parameter names of constructors
    arr_names = set(re.findall(r"Object\s*\[\s*\]\s*(\w+)", text)) or {"bindings"}
    for arr in arr_names:
        for m in re.finditer(r"\(\s*([\w.]+(?:<[^()]*?>)?)\s*\)\s*" + re.escape(arr) + r"\s*\[\s*(\d+)\s*\]", text):
            cls = re.sub(r"<.*", "", m.group(1))
            slot = int(m.group(2))
            res = resolve(cls, imports, pkg) or cls
            info["slots"].setdefault(slot, res)
        for m in re.finditer(r"\bnew\s+(?:androidx\.databinding\.)?ViewStubProxy\(\s*\(\s*[\w.]*ViewStub\s*\)\s*"
                             + re.escape(arr) + r"\s*\[\s*(\d+)\s*\]", text):
            info["slots"][int(m.group(1))] = "android.view.ViewStub"
        for m in re.finditer(re.escape(arr) + r"\s*\[\s*(\d+)\s*\]", text):
            info["slots"].setdefault(int(m.group(1)), None)
    return info
