#!/usr/bin/env python3
"""Checks src/main/res layouts against the binding classes: simulates ViewDataBinding.mapBindings over each mapped
layout (root tag, binding_<n> tags, sViewsWithIds ids, includes) and reports slots the constructor casts that would
stay null or get a view of another class."""
import os
import re
import sys
import xml.etree.ElementTree as ET

sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
import gen_res_layouts as L  # noqa: E402
import gen_res as G  # noqa: E402

A = "{http://schemas.android.com/apk/res/android}"


def load(folder, name):
    path = os.path.join(G.RES, folder, name + ".xml")
    if not os.path.exists(path):
        path = os.path.join(G.RES, "layout", name + ".xml")
    return ET.parse(path).getroot()


def idname(el):
    v = el.get(A + "id")
    return v.split("/", 1)[1] if v else None


def expand(el):
    """Element tree with includes replaced by (a copy of) the included root, as LayoutInflater does."""
    if el.tag == "include":
        name = el.get("layout").split("/", 1)[1]
        inc = expand(load("layout", name))
        if el.get(A + "id"):
            inc.set(A + "id", el.get(A + "id"))
        return inc
    out = ET.Element(el.tag, dict(el.attrib))
    for c in el:
        out.append(expand(c))
    return out


def main():
    mapper = L.parse_mapper()
    mapped = {(f, l) for l, f, _ in mapper}
    bad = 0
    for lay, folder, cls in mapper:
        info = L.parse_binding(cls) or G.parse_binding_2(cls)
        if info is None:
            print("%s: no binding class %s" % (lay, cls))
            bad += 1
            continue
        count = info["count"]
        root = expand(load(folder, lay))
        tag = root.get(A + "tag")
        if tag != "%s/%s_0" % (folder, lay):
            print("%s: root tag %s" % (lay, tag))
            bad += 1
        bindings = [None] * count
        id_to_slot = {v: k for k, v in info["ids"].items()}
        includes = info["includes"]

        def visit(el, is_root):
            t = el.get(A + "tag")
            idx_inc = -1
            bound = False
            if is_root and t and t.startswith("layout"):
                bindings[0] = bindings[0] or el.tag
                idx_inc = 0
                bound = True
            elif t and t.startswith("binding_"):
                i = int(t[8:])
                if i >= count:
                    print("%s: tag %s beyond count %d" % (lay, t, count))
                elif bindings[i] is None:
                    bindings[i] = el.tag
                idx_inc = i
                bound = True
            if not bound and idname(el) in id_to_slot:
                s = id_to_slot[idname(el)]
                if bindings[s] is None:
                    bindings[s] = el.tag
            for c in el:
                ct = c.get(A + "tag") or ""
                hit = None
                if idx_inc >= 0 and ct.startswith("layout") and ct.endswith("_0"):
                    inc_name = ct.split("/", 1)[1][:-2]
                    for s, (p, n) in includes.items():
                        if p == idx_inc and n == inc_name:
                            hit = s
                if hit is not None:
                    bindings[hit] = "include:" + inc_name
                else:
                    visit(c, False)

        visit(root, True)
        for s, want in sorted(info["slots"].items()):
            got = bindings[s] if s < count else None
            if want is None:
                continue
            if got is None:
                print("%s (%s): slot %d (%s) stays null" % (lay, cls.rsplit(".", 1)[1], s, want))
                bad += 1
            elif got.startswith("include:"):
                inc = got[8:]
                if ("layout", inc) not in mapped:
                    print("%s: include %s is not a mapped binding layout" % (lay, inc))
                    bad += 1
            elif G.tag_of(want) != got:
                print("%s: slot %d is %s, cast to %s" % (lay, s, got, want))
                bad += 1
    print("layouts checked:", len(mapper), "problems:", bad)
    return bad


if __name__ == "__main__":
    sys.exit(1 if main() else 0)
